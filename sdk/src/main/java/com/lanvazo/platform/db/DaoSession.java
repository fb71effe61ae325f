/*
 * Holds one session's DAOs for the nine entities, each built from a per-session copy of the
 * master's configuration. The constructor copies and scopes every config, creates each DAO bound
 * to this session, and registers entity classes so generic session calls can find the DAO for an
 * object. The getters return the same DAO instances for the life of the session. clear empties the
 * identity caches without touching the database.
 */
package com.lanvazo.platform.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each carries the identity scope its DAO uses.
     */
    private final DaoConfig nPLocationDaoConfig;
    private final DaoConfig nPMergedLocationDaoConfig;
    private final DaoConfig nPMessageDaoConfig;
    private final DaoConfig nPMessageAdditionalContentDaoConfig;
    private final DaoConfig nPBeaconDaoConfig;
    private final DaoConfig nPBeaconMessageDaoConfig;
    private final DaoConfig nPBeaconActionDaoConfig;
    private final DaoConfig nPTagDaoConfig;
    private final DaoConfig nPTagValueDaoConfig;

    private final NPLocationDao nPLocationDao;
    private final NPMergedLocationDao nPMergedLocationDao;
    private final NPMessageDao nPMessageDao;
    private final NPMessageAdditionalContentDao nPMessageAdditionalContentDao;
    private final NPBeaconDao nPBeaconDao;
    private final NPBeaconMessageDao nPBeaconMessageDao;
    private final NPBeaconActionDao nPBeaconActionDao;
    private final NPTagDao nPTagDao;
    private final NPTagValueDao nPTagValueDao;

    /**
     * Expects daoConfigMap to hold an entry for every one of the nine DAO classes, as the
     * DaoMaster constructor registers them; a missing entry throws on the clone call.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope chosen by type on this session's copy,
        // so sessions of the same master with different scope types do not share caches.
        nPLocationDaoConfig = daoConfigMap.get(NPLocationDao.class).clone();
        nPLocationDaoConfig.initIdentityScope(type);

        nPMergedLocationDaoConfig = daoConfigMap.get(NPMergedLocationDao.class).clone();
        nPMergedLocationDaoConfig.initIdentityScope(type);

        nPMessageDaoConfig = daoConfigMap.get(NPMessageDao.class).clone();
        nPMessageDaoConfig.initIdentityScope(type);

        nPMessageAdditionalContentDaoConfig = daoConfigMap.get(NPMessageAdditionalContentDao.class).clone();
        nPMessageAdditionalContentDaoConfig.initIdentityScope(type);

        nPBeaconDaoConfig = daoConfigMap.get(NPBeaconDao.class).clone();
        nPBeaconDaoConfig.initIdentityScope(type);

        nPBeaconMessageDaoConfig = daoConfigMap.get(NPBeaconMessageDao.class).clone();
        nPBeaconMessageDaoConfig.initIdentityScope(type);

        nPBeaconActionDaoConfig = daoConfigMap.get(NPBeaconActionDao.class).clone();
        nPBeaconActionDaoConfig.initIdentityScope(type);

        nPTagDaoConfig = daoConfigMap.get(NPTagDao.class).clone();
        nPTagDaoConfig.initIdentityScope(type);

        nPTagValueDaoConfig = daoConfigMap.get(NPTagValueDao.class).clone();
        nPTagValueDaoConfig.initIdentityScope(type);

        // Configs must be scoped before this point, since each DAO is built from its scoped config
        // together with this session.
        nPLocationDao = new NPLocationDao(nPLocationDaoConfig, this);
        nPMergedLocationDao = new NPMergedLocationDao(nPMergedLocationDaoConfig, this);
        nPMessageDao = new NPMessageDao(nPMessageDaoConfig, this);
        nPMessageAdditionalContentDao = new NPMessageAdditionalContentDao(nPMessageAdditionalContentDaoConfig,this);
        nPBeaconDao = new NPBeaconDao(nPBeaconDaoConfig, this);
        nPBeaconMessageDao = new NPBeaconMessageDao(nPBeaconMessageDaoConfig, this);
        nPBeaconActionDao = new NPBeaconActionDao(nPBeaconActionDaoConfig, this);
        nPTagDao = new NPTagDao(nPTagDaoConfig, this);
        nPTagValueDao = new NPTagValueDao(nPTagValueDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic insert, load or delete calls
        // can route an object by its class.
        registerDao(NPLocation.class, nPLocationDao);
        registerDao(NPMergedLocation.class, nPMergedLocationDao);
        registerDao(NPMessage.class, nPMessageDao);
        registerDao(NPMessageAdditionalContent.class,nPMessageAdditionalContentDao);
        registerDao(NPBeacon.class, nPBeaconDao);
        registerDao(NPBeaconMessage.class, nPBeaconMessageDao);
        registerDao(NPBeaconAction.class, nPBeaconActionDao);
        registerDao(NPTag.class, nPTagDao);
        registerDao(NPTagValue.class, nPTagValueDao);
    }

    /**
     * Empties every identity scope so later loads read rows from the database instead of returning
     * cached objects; stored rows are not changed and objects already handed out keep their state.
     */
    public void clear() {
        nPLocationDaoConfig.getIdentityScope().clear();
        nPMergedLocationDaoConfig.getIdentityScope().clear();
        nPMessageDaoConfig.getIdentityScope().clear();
        nPMessageAdditionalContentDaoConfig.getIdentityScope().clear();
        nPBeaconDaoConfig.getIdentityScope().clear();
        nPBeaconMessageDaoConfig.getIdentityScope().clear();
        nPBeaconActionDaoConfig.getIdentityScope().clear();
        nPTagDaoConfig.getIdentityScope().clear();
        nPTagValueDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the instance built in the constructor, so repeated calls give the same DAO.
     */
    public NPLocationDao getNPLocationDao() {
        return nPLocationDao;
    }

    public NPMergedLocationDao getNPMergedLocationDao() {
        return nPMergedLocationDao;
    }

    public NPMessageDao getNPMessageDao() {
        return nPMessageDao;
    }

    public NPMessageAdditionalContentDao getNPMessageAdditionalContentDao() {
        return nPMessageAdditionalContentDao;
    }

    public NPBeaconDao getNPBeaconDao() {
        return nPBeaconDao;
    }

    public NPBeaconMessageDao getNPBeaconMessageDao() {
        return nPBeaconMessageDao;
    }

    public NPBeaconActionDao getNPBeaconActionDao() {
        return nPBeaconActionDao;
    }

    public NPTagDao getNPTagDao() {
        return nPTagDao;
    }

    public NPTagValueDao getNPTagValueDao() {
        return nPTagValueDao;
    }

}
