/*
 * Loads ranking data from the relative path /rank/index.json as raw text and splits it into two
 * lists for a FindView. The response is a JSON object whose "boy" and "girl" entries are each
 * parsed into RankData lists with the gson instance inherited from BasePresent. Both lists then go
 * to the view in a single call.
 */
package com.jallavik.pocketbook.present.find;

import com.google.gson.reflect.TypeToken;
import com.hss01248.net.base.BasePresent;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.RankData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPresenter extends BasePresent {

    private FindView mView;

    public FindPresenter(FindView view){
        this.mView = view;
    }


    public void getRank(){
        HttpUtil.buildStringRequest("/rank/index.json")
                .setCacheMode(5)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String message, String json, boolean isFromCache) {
                        try {

                            JSONObject jsonObject = new JSONObject(message);
                            // The anonymous subclass keeps the generic List<RankData> type at
                            // runtime so gson can build RankData elements, and the same token
                            // serves both keys.
                            TypeToken<List<RankData>> typeToken = new TypeToken<List<RankData>>(){};
                            List<RankData> boys = gson.fromJson(jsonObject.getString("boy"), typeToken.getType());
                            List<RankData> girls = gson.fromJson(jsonObject.getString("girl"), typeToken.getType());
                            mView.showRank(boys,girls);

                        } catch (JSONException e) {
                            // A missing "boy" or "girl" key or malformed JSON ends up here, so
                            // showRank is not called for that response.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }
                })
                .getAsync();
    }
}
