/*
 * Copies a list of tag beans into the local tag table, one row per bean keyed by its app-tag id.
 * For each bean it looks up the stored row, overwrites its fields if found or builds a new row if
 * not, then writes that row back with insert-or-replace.
 */
package com.lanvazo.platform.tags;

import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.db.NPTag;
import com.lanvazo.platform.db.NPTagDao;

import de.greenrobot.dao.DaoException;

import es.welvavia.lanvazo.common.beans.tag.TagBean;

import java.util.List;

public final class TagHelper
{
    public static void saveTags(final List<TagBean> tags)
    {
        for (final TagBean tagBean : tags)
        {
            NPTag tag;
            try
            {
                // uniqueOrThrow raises DaoException when no row has this id, which sends control
                // to the catch that builds a fresh row; a null id fails here with a
                // NullPointerException instead.
                tag = DatabaseHelper.getTagDao().queryBuilder().where(NPTagDao.Properties.Id.eq(tagBean.getIdAppTag()
                        .longValue())).uniqueOrThrow();
                tag.setName(tagBean.getName());
                tag.setType(tagBean.getType());
                tag.setValueType(tagBean.getValueType());
                tag.setMultiplicity(tagBean.getMultiplicity());
                tag.setCreationDate(tagBean.getCreationDate());
                tag.setLastUpdate(tagBean.getLastUpdatedDate());
            }
            catch (DaoException e)
            {
                // No stored tag with this id yet: create a new one
                tag = new NPTag(Long.valueOf(tagBean.getIdAppTag().longValue()), tagBean.getName(), tagBean.getType(),
                        tagBean.getValueType(), tagBean.getMultiplicity(), tagBean.getCreationDate(),
                        tagBean.getLastUpdatedDate());
            }
            // Both branches reach this write, so an updated row and a new row take the same path
            // into the table.
            DatabaseHelper.getTagDao().insertOrReplace(tag);
        }
    }
}
