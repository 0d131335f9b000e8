/*
 * Fetches remote text through RemoteFetcher and maps each response on an Rx chain, either into a
 * list of view models or into a plain data string. Results go to a ResultCallback, and the caller
 * gets back a Cancelable that wraps the subscription. The static parse methods are called by the
 * package's mapper singletons on that chain.
 */
package com.privetix.universaltemplate.data;

import android.content.Context;

import com.privetix.base.clean.data.parser.JsonResultParser;
import com.privetix.base.clean.data.remote.RemoteFetcher;
import com.privetix.base.clean.callback.Cancelable;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.callback.SubscriptionCancelable;
import com.privetix.universaltemplate.domain.TemplateProvider;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.welretra.ioc.QualifierApplicationContext;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.http.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;

import rx.Subscription;

@Singleton
public class TemplateRepository extends RemoteFetcher {

    @Inject
    public TemplateRepository(@QualifierApplicationContext Context context, HttpClient httpClient) {
        super(context, httpClient);
    }

    //region viewModels

    public Cancelable loadViewModels(String url, int position, final ResultCallback<List<UTViewModel>> callback) {
        KeyValueStore args = newParams();
        // The "page" parameter is only sent for positions above 0; position 0 requests with no
        // page argument.
        if (position > 0) {
            args.put("page", position);
        }
        Subscription subscription = fetch(url, args)
                .map(ViewModelListMapper.getInstance())
                .subscribe(new CallbackSubscriber<>(callback));

        return new SubscriptionCancelable(subscription);
    }

    static List<UTViewModel> parseViewModels(String response) {
        // The response's data must be a JSON array; getDataOrThrow throws otherwise, and the error
        // goes to the subscriber.
        JSONArray jsonArray = JsonResultParser.getDataOrThrow(JsonResultParser.parse(response, JSONArray.class));
        List<UTViewModel> models = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Items for which the provider returns null are dropped, so the list can be shorter
            // than the array.
            UTViewModel viewModel = TemplateProvider.getInstance().produceViewModel(jsonArray.optJSONObject(i));
            if (viewModel != null) {
                models.add(viewModel);
            }
        }
        return models;
    }

    //endregion


    public Cancelable loadText(String url, final ResultCallback<String> callback) {
        Subscription subscription = fetch(url)
                .map(StringMapper.getInstance())
                .subscribe(new CallbackSubscriber<>(callback));
        return new SubscriptionCancelable(subscription);
    }

    static String parseString(String response) {
        // The parsed data field is cast to String; it can be null if the parser yields no data.
        return (String) JsonResultParser.parse(response, String.class).data;
    }

}
