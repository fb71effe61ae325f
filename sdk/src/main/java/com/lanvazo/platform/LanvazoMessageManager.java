package com.lanvazo.platform;

import com.lanvazo.platform.beans.LanvazoMessage;
import com.lanvazo.platform.beans.LanvazoMessageStats;
import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.db.NPMessage;
import com.lanvazo.platform.db.NPMessageAdditionalContent;
import com.lanvazo.platform.db.NPMessageAdditionalContentDao;
import com.lanvazo.platform.db.NPMessageDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** This class is used to access the message history. */
public final class LanvazoMessageManager {

    /** Constructor, cannot be instantiated from outside of the library. */
    protected LanvazoMessageManager() {
    }

    /**
     * Gets the NPMessage and builds a LanvazoMessage with it.
     *
     * @param npMessage
     *            NPMessage to use for data.
     * @return The built LanvazoMessage object.
     */
    private LanvazoMessage buildLanvazoMessage(NPMessage npMessage) {

        // Obtain Additional Content first
        List<NPMessageAdditionalContent> messageAdditionalContent = DatabaseHelper.getMessageAdditionalContentDao().queryBuilder().where(NPMessageAdditionalContentDao.Properties.IdMessage.eq(npMessage.getId())).list();
        // If two content rows share a key, the later one replaces the earlier.
        Map<String, String> additionalContentMap = new HashMap<String, String>();
        for (NPMessageAdditionalContent additionalContent : messageAdditionalContent) {
            additionalContentMap.put(additionalContent.getKey(), additionalContent.getValue());
        }

        // The field order must match the LanvazoMessage constructor.
        return new LanvazoMessage(npMessage.getId(), npMessage.getIdNotification(), npMessage.getIdUserNotification(),
                npMessage.getContent(), npMessage.getTimestamp(), npMessage.getFilterPassed(), npMessage.getDisplayed(), npMessage.getIdBeacon(), additionalContentMap);
    }

    /**
     * Marks as displayed the message with the given ID.
     *
     * @param id
     *            Message id.
     */
    protected final void markMessageDisplayed(Long id) {

        // An unknown id does nothing, so no exception is thrown.
        NPMessage message = DatabaseHelper.getMessageDao().load(id);
        if (message != null) {
            message.setDisplayed(true);
            DatabaseHelper.getMessageDao().update(message);
        }
    }

    /**
     * Gets the message identified by the ID given.
     *
     * @param id
     *            Message id.
     * @return Returns the LanvazoMessage with the given id, or null if no message has that id.
     */
    public LanvazoMessage getMessage(Long id) {

        // load() returns null for an unknown id.
        NPMessage npMessage = DatabaseHelper.getMessageDao().load(id);

        return npMessage == null ? null : buildLanvazoMessage(npMessage);
    }

    /**
     * Gets the number of received notifications since the library exists in the
     * device and the number of notifications that have been finally displayed
     * to the user.
     *
     * @return A LanvazoMessageStats object with the requested data.
     */
    public LanvazoMessageStats getMessageStats() {

        // Count number of messages that pass the notification filters
        Long messagesPass = DatabaseHelper.getMessageDao().queryBuilder().where(
                NPMessageDao.Properties.FilterPassed.eq(Boolean.TRUE)).count();

        // Count number of messages that have been displayed to the user
        Long messagesDisplayed = DatabaseHelper.getMessageDao().queryBuilder().where(
                NPMessageDao.Properties.Displayed.eq(Boolean.TRUE)).count();

        // Count number of messages received
        Long messagesTotal = DatabaseHelper.getMessageDao().queryBuilder().count();

        // The counts come from three separate queries, so messages written between them can make
        // the totals inconsistent.
        return new LanvazoMessageStats(messagesTotal, messagesPass, messagesDisplayed);
    }

    /**
     * Gets the history of messages received for a given date interval.
     *
     * @param startDate
     *            Start date of the interval to calculate the message history
     *            from.
     * @param endDate
     *            End date of the interval to calculate the message history to.
     * @return A List of {@link LanvazoMessage} objects.
     */
    public List<LanvazoMessage> getMessageHistory(Date startDate, Date endDate) {

        // The date filter only applies when both bounds are set. If either is null, all messages
        // are returned.
        List<NPMessage> npMessages;

        // Create query to fetch the data
        if (startDate != null && endDate != null) {

            // In debug mode show all messages regardless the filters
            if (LanvazoClient.isDebugMode()) {

                // Both bounds are inclusive, so startDate equal to endDate matches messages at
                // that exact timestamp.
                QueryBuilder<NPMessage> qb = DatabaseHelper.getMessageDao().queryBuilder();
                qb.where(qb.and(NPMessageDao.Properties.Timestamp.le(endDate), NPMessageDao.Properties.Timestamp.ge(startDate)));
                npMessages = qb.list();

            } else {

                // Outside debug mode, only messages that passed the filters are listed.
                QueryBuilder<NPMessage> qb = DatabaseHelper.getMessageDao().queryBuilder();
                qb.where(qb.and(NPMessageDao.Properties.Timestamp.le(endDate), NPMessageDao.Properties.Timestamp.ge(startDate),
                        NPMessageDao.Properties.FilterPassed.eq(Boolean.TRUE)));
                npMessages = qb.list();
            }

        } else {

            // Create a query that fetches all the messages
            // In debug mode show all messages regardless the filters
            if (LanvazoClient.isDebugMode()) {

                // In debug mode every message is returned, including those that did not pass the
                // filters.
                npMessages = DatabaseHelper.getMessageDao().queryBuilder().list();

            } else {

                QueryBuilder<NPMessage> qb = DatabaseHelper.getMessageDao().queryBuilder();
                qb.where(NPMessageDao.Properties.FilterPassed.eq(Boolean.TRUE));
                npMessages = qb.list();
            }
        }

        // Convert to lanvazoMessages
        List<LanvazoMessage> lanvazoMessages = new ArrayList<LanvazoMessage>();
        // Each message needs its own query for additional content, so the number of queries grows
        // with the number of results.
        for (NPMessage npMessage : npMessages) {
            lanvazoMessages.add(buildLanvazoMessage(npMessage));
        }

        return lanvazoMessages;
    }

    /**
     * Removes all the messages from the message history.
     */
    public void clearMessageDatabase() {

        // Additional content goes too: new messages may be given the ids of the deleted ones.
        DatabaseHelper.getMessageDao().deleteAll();
        DatabaseHelper.getMessageAdditionalContentDao().deleteAll();

    }

}
