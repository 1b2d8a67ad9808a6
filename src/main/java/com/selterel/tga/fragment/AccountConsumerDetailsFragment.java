/*
 * Shows the account's consumption records in a paged list by supplying an API call, a parser and
 * an adapter to the shared list fragment base. loadData asks the base whether a load may start and
 * requests page 1 or the page after the current one. It then passes the parsed list to showData or
 * reports failure through finishLoading.
 */
package com.selterel.tga.fragment;

import android.os.Bundle;

import com.selterel.basedomain.entity.ConsumerDetails;
import com.selterel.tga.R;
import com.selterel.tga.adapter.ConsumerDetailsAdapter;
import com.selterel.tga.adapter.ItemAdapter;
import com.selterel.tga.logic.UpdateLogic;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;

import java.util.List;

import retrofit2.Response;

/**
 * 享币消费详情
 */

public class AccountConsumerDetailsFragment extends BaseAccountDetailFragment<ConsumerDetails> {

    public static AccountConsumerDetailsFragment newInstance(int position) {
        Bundle args = new Bundle();
        // The base reads this position in initViews and passes it to the tab holder with every
        // scroll event.
        args.putInt("position", position);
        AccountConsumerDetailsFragment fragment = new AccountConsumerDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String[] getTitles() {
        return getActivity().getResources().getStringArray(R.array.consumertitle);
    }

    @Override
    protected boolean loadData(final int type) {
        if (!super.loadData(type)) return false;
        // The page field grows only after a non-empty load-more, so a failed load-more asks for
        // the same page again; with page at 3, a load-more requests page 4.
        int page = type == 2 ? this.page + 1 : 1;
        ApiClient.getInstance().getConsumerDetails(page, getPageSize(), new ApiCallback() {
            @Override
            public void success(Object data, Response response) throws Exception {
                handleSuccess((String) data, response);
            }

            public void handleSuccess(String content, Response response) throws Exception {
                super.success(content, response);
                List<ConsumerDetails> result = UpdateLogic.parseConsumptionDeatils(content);
                showData(type, result);
            }

            @Override
            public void failure(int statusCode, Object err) throws Exception {
                super.failure(statusCode, err);
                finishLoading(type, false);
            }
        });
        return true;
    }

    @Override
    protected ItemAdapter<ConsumerDetails> createAdapter(List<ConsumerDetails> items) {
        return new ConsumerDetailsAdapter(getActivity(), items);
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
