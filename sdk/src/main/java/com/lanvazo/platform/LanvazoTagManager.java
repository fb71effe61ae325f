/*
 * Manages tag values for the current user alias on the backend and keeps a local database copy of
 * the app's tag definitions. Value operations wrap single values into one-element lists and send
 * asynchronous Retrofit requests. They forward the response data, or a WS_INVOCATION_ERROR
 * LanvazoException, to the callback. loadTagsFromServer fetches the tag definitions, deletes local
 * tags missing from the response along with their values, then upserts every received tag. getTags
 * reads that local copy without a network call, so it reflects the last successful sync.
 */
package com.lanvazo.platform;

import com.lanvazo.platform.beans.LanvazoTag;
import com.lanvazo.platform.callbacks.LanvazoCallback;
import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.db.NPTag;
import com.lanvazo.platform.db.NPTagDao;
import com.lanvazo.platform.db.NPTagValue;
import com.lanvazo.platform.db.NPTagValueDao;
import com.lanvazo.platform.helpers.ConfigurationHelper;
import com.lanvazo.platform.ws.RestClient;

import es.welvavia.lanvazo.common.beans.tag.CompleteTagBean;
import es.welvavia.lanvazo.common.beans.tag.TagBean;
import es.welvavia.lanvazo.common.requests.tag.AddTagValuesRequest;
import es.welvavia.lanvazo.common.requests.tag.ClearTagValuesRequest;
import es.welvavia.lanvazo.common.requests.tag.DeleteTagValuesRequest;
import es.welvavia.lanvazo.common.requests.tag.GetServerTagValuesRequest;
import es.welvavia.lanvazo.common.requests.tag.GetServerTagsAndValuesRequest;
import es.welvavia.lanvazo.common.responses.common.LanvazoResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Final class with a protected constructor, so instances can only be created from within this
 * package.
 */
public final class LanvazoTagManager {

	public enum TagType {
		MOBILE, 
		SERVER;
	}

	
    private static final String TAG = "LanvazoTagManager";


	protected LanvazoTagManager() {
	}


    /**
     * Wraps value in a one-element list. The removal applies to the current user alias, and
     * callback gets the backend's Boolean result.
     */
    public void deleteServerTagValue(String tagName, String value, final LanvazoCallback<Boolean> callback){

        List<String> values = new ArrayList<String>();
        values.add(value);
        deleteServerTagValues(tagName, values, callback);
    }


    /**
     * callback must be non-null; it is invoked on both success and failure.
     */
    public void deleteServerTagValues(String tagName, List<String> values, final LanvazoCallback<Boolean> callback){

        LanvazoLogger.logMethodEnter(TAG, "deleteServerTagValues", tagName);
        RestClient.get().deleteTagValues(new DeleteTagValuesRequest(tagName, ConfigurationHelper.getUserData().getAlias(), values), new Callback<LanvazoResponse<Boolean>>() {
            @Override
            public void success(LanvazoResponse<Boolean> lanvazoResponse, Response response) {
                LanvazoLogger.logMethodExit(TAG, "deleteServerTagValues");
                callback.onSuccess(lanvazoResponse.getData());
            }

            @Override
            public void failure(RetrofitError error) {
                LanvazoLogger.logMethodError(TAG, "deleteServerTagValues", error.getMessage());
                callback.onFailure(new LanvazoException(error.getMessage(), LanvazoException.ErrorType.WS_INVOCATION_ERROR, error.getCause()));
            }
        });
    }


    /**
     * Removes every value of tagName for the user alias; no value list is sent.
     */
    public void clearServerTagValues(String tagName, final LanvazoCallback<Boolean> callback){

        LanvazoLogger.logMethodEnter(TAG, "clearServerTagValues", tagName);
        RestClient.get().clearTagValues(new ClearTagValuesRequest(tagName, ConfigurationHelper.getUserData().getAlias()), new Callback<LanvazoResponse<Boolean>>() {
            @Override
            public void success(LanvazoResponse<Boolean> lanvazoResponse, Response response) {
                LanvazoLogger.logMethodExit(TAG, "clearServerTagValues");
                callback.onSuccess(lanvazoResponse.getData());
            }

            @Override
            public void failure(RetrofitError error) {
                LanvazoLogger.logMethodError(TAG, "clearServerTagValues", error.getMessage());
                callback.onFailure(new LanvazoException(error.getMessage(), LanvazoException.ErrorType.WS_INVOCATION_ERROR, error.getCause()));
            }
        });
    }

    /**
     * Single-value form of addServerTagValues.
     */
    public void addServerTagValue(String tagName, String value, final LanvazoCallback<Boolean> callback){

        List<String> values = new ArrayList<String>();
        values.add(value);
        addServerTagValues(tagName, values, callback);
    }


    public void addServerTagValues(String tagName, List<String> values, final LanvazoCallback<Boolean> callback){

        LanvazoLogger.logMethodEnter(TAG, "addServerTagValues", tagName);
        RestClient.get().addTagValues(new AddTagValuesRequest(tagName, ConfigurationHelper.getUserData().getAlias(), values), new Callback<LanvazoResponse<Boolean>>() {
            @Override
            public void success(LanvazoResponse<Boolean> lanvazoResponse, Response response) {
                LanvazoLogger.logMethodExit(TAG, "addServerTagValues");
                callback.onSuccess(lanvazoResponse.getData());
            }

            @Override
            public void failure(RetrofitError error) {
                LanvazoLogger.logMethodError(TAG, "addServerTagValues", error.getMessage());
                callback.onFailure(new LanvazoException(error.getMessage(), LanvazoException.ErrorType.WS_INVOCATION_ERROR, error.getCause()));
            }
        });
    }


    /**
     * Reads only the local tag table that loadTagsFromServer fills. Each LanvazoTag carries id,
     * name, value type and multiplicity, but not the stored type or dates.
     */
    public List<LanvazoTag> getTags(){

        NPTagDao tagDao = DatabaseHelper.getTagDao();
        List<NPTag> dbTags = tagDao.loadAll();
        List<LanvazoTag> tags = new ArrayList<LanvazoTag>();
        for(NPTag dbTag : dbTags){
            tags.add(new LanvazoTag(dbTag.getId(), dbTag.getName(), dbTag.getValueType(), dbTag.getMultiplicity()));
        }

        return tags;
    }

    /**
     * Fetches the user's values for one tag from the backend rather than from the local database.
     */
    public void getServerTagValues(String tagName, final LanvazoCallback<List<String>> callback){

        LanvazoLogger.logMethodEnter(TAG, "getServerTagValues");
        RestClient.get().getServerTagValues(new GetServerTagValuesRequest(tagName, ConfigurationHelper.getUserData().getAlias()), new Callback<LanvazoResponse<List<String>>>() {
            @Override
            public void success(LanvazoResponse<List<String>> lanvazoResponse, Response response) {
                LanvazoLogger.logMethodExit(TAG, "getServerTagValues");
                callback.onSuccess(lanvazoResponse.getData());
            }

            @Override
            public void failure(RetrofitError error) {
                LanvazoLogger.logMethodError(TAG, "getServerTagValues", error.getMessage());
                callback.onFailure(new LanvazoException(error.getMessage(), LanvazoException.ErrorType.WS_INVOCATION_ERROR, error.getCause()));
            }
        });
    }

    public void getServerTagsAndValues(final LanvazoCallback<List<CompleteTagBean>> callback){

        LanvazoLogger.logMethodEnter(TAG, "getServerTagsAndValues");
        // Uses the getServerTagValues overload that takes a GetServerTagsAndValuesRequest and
        // returns every tag with its values.
        RestClient.get().getServerTagValues(new GetServerTagsAndValuesRequest(ConfigurationHelper.getUserData().getAlias()), new Callback<LanvazoResponse<List<CompleteTagBean>>>() {
            @Override
            public void success(LanvazoResponse<List<CompleteTagBean>> lanvazoResponse, Response response) {
                LanvazoLogger.logMethodExit(TAG, "getServerTagsAndValues");
                callback.onSuccess(lanvazoResponse.getData());
            }

            @Override
            public void failure(RetrofitError error) {
                LanvazoLogger.logMethodError(TAG, "getServerTagsAndValues", error.getMessage());
                callback.onFailure(new LanvazoException(error.getMessage(), LanvazoException.ErrorType.WS_INVOCATION_ERROR, error.getCause()));
            }
        });
    }


    public void loadTagsFromServer(final LanvazoCallback<List<TagBean>> callback){
        LanvazoLogger.logMethodEnter(TAG, "loadTagsFromServer");
        RestClient.get().getTagsForApp(new Callback<LanvazoResponse<List<TagBean>>>() {
            @Override
            public void success(LanvazoResponse<List<TagBean>> lanvazoResponse, Response response) {
                LanvazoLogger.logMethodExit(TAG, "loadTagsFromServer");
                NPTagDao tagDao = DatabaseHelper.getTagDao();
                NPTagValueDao tagValueDao = DatabaseHelper.getTagValueDao();
                boolean found = false;

                //First thing is to remove all tags that are not longer into the server
                List<NPTag> dbTags = tagDao.loadAll();
                List<Long> tagsToRemove = new ArrayList<Long>();
                // Local tags whose id matches no server idAppTag are collected for removal, and
                // found is reset for each tag. Example: with local ids 1, 2, 3 and server ids 2,
                // 3, 4, only tag 1 is removed.
                for(NPTag currentTag : dbTags){
                    found = false;
                    for(TagBean tagFromServer : lanvazoResponse.getData()){
                        // The server id is an Integer widened to Long, so equals compares it with
                        // the Long primary key by value.
                        if(Long.valueOf(tagFromServer.getIdAppTag().intValue()).equals(currentTag.getId())){
                            found = true;
                            break;
                        }
                    }
                    if(found == false){
                        tagsToRemove.add(currentTag.getId());
                    }
                }
                // Values that reference a removed tag are deleted before the tags, so none is left
                // pointing at a missing tag.
                for(Long currentTagToRemove : tagsToRemove){
                    List<NPTagValue> values = tagValueDao.queryBuilder().where(NPTagValueDao.Properties.IdTag.eq(currentTagToRemove)).list();
                    if(values.size() > 0){
                        tagValueDao.deleteInTx(values);
                    }
                }
                tagDao.deleteByKeyInTx(tagsToRemove);

                //Now insert or replace every tag received from the server
                for(TagBean tagFromServer : lanvazoResponse.getData()){
                    // Loads the existing row or creates a new one with the server id.
                    // insertOrReplace then writes all fields, so in the example tags 2 and 3 are
                    // overwritten and tag 4 is added.
                    NPTag tag = tagDao.load(Long.valueOf(tagFromServer.getIdAppTag().intValue()));
                    if(tag == null){
                        tag = new NPTag(Long.valueOf(tagFromServer.getIdAppTag().intValue()));
                    }

                    tag.setMultiplicity(tagFromServer.getMultiplicity());
                    tag.setName(tagFromServer.getName());
                    tag.setType(tagFromServer.getType());
                    tag.setValueType(tagFromServer.getValueType());
                    tag.setLastUpdate(tagFromServer.getLastUpdatedDate());
                    tag.setCreationDate(tagFromServer.getCreationDate());

                    tagDao.insertOrReplace(tag);
                }
                // The callback receives the server list only after the local tables have been
                // updated.
                callback.onSuccess(lanvazoResponse.getData());

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the local tag tables are left untouched.
                LanvazoLogger.logMethodError(TAG, "loadTagsFromServer", error.getMessage());
                callback.onFailure(new LanvazoException(error.getMessage(), LanvazoException.ErrorType.WS_INVOCATION_ERROR, error.getCause()));
            }
        });
    }

}
