/*
 * Shows the account's recharge records in a paged list on top of the shared list fragment base.
 * loadData requests page 1 for a first load or refresh and the next page for a load-more. It then
 * hands the parsed records to showData or signals failure through finishLoading, using the base
 * default page size of 20.
 */
package com.selterel.tga.fragment;

import android.os.Bundle;

import com.selterel.basedomain.entity.RechargeDetails;
import com.selterel.tga.R;
import com.selterel.tga.adapter.ItemAdapter;
import com.selterel.tga.adapter.RechargeDetailsAdapter;
import com.selterel.tga.logic.UpdateLogic;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;

import java.util.List;

import retrofit2.Response;

/**
 * 享币充值详情
 */

public class AccountRechargeDetailsFragment extends BaseAccountDetailFragment<RechargeDetails> {

    public static AccountRechargeDetailsFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        AccountRechargeDetailsFragment fragment = new AccountRechargeDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String[] getTitles() {
        return getActivity().getResources().getStringArray(R.array.rechargetitle);
    }

    @Override
    protected boolean loadData(final int type) {
        // A false result means another load is still running, so no request is sent.
        if (!super.loadData(type)) return false;
        int page = type == 2 ? this.page + 1 : 1;
        ApiClient.getInstance().getRechargeDetails(page, getPageSize(), new ApiCallback() {
            @Override
            public void success(Object data, Response response) throws Exception {
                // The response body arrives as an Object and is cast to String before parsing.
                handleSuccess((String) data, response);
            }

            public void handleSuccess(String content, Response response) throws Exception {
                super.success(content, response);
                List<RechargeDetails> items = UpdateLogic.parseRechargeDetails(content);
                showData(type, items);
            }

            @Override
            public void failure(int statusCode, Object err) throws Exception {
                super.failure(statusCode, err);
                // On failure the items already shown stay in place; only the loading state and any
                // pull header are closed.
                finishLoading(type, false);
            }
        });
        return true;
    }

    @Override
    protected ItemAdapter<RechargeDetails> createAdapter(List<RechargeDetails> items) {
        return new RechargeDetailsAdapter(getActivity(), items);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
