/*
 * Loads and shows the signed-in user's history list. Creating the view starts a request that uses
 * the access token stored in TambolaSharedPreferences. The OkHttp callback parses the reply into
 * mHistoryResponse off the main thread and posts the HTTP status to handler. handler closes the
 * progress dialog and then acts on the status: on 200 it copies the entries into mDataList and
 * builds the list, on 400 it shows the empty layout, and otherwise it shows a lost-connection
 * toast.
 */
package com.brarira.tambola.views.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brarira.tambola.R;
import com.brarira.tambola.adapters.HistoryAdapter;
import com.brarira.tambola.network.dto.HistoryResponse;
import com.brarira.tambola.network.services.GetHistoryAPIService;
import com.brarira.tambola.preference.TambolaSharedPreferences;
import com.brarira.tambola.utility.GsonUtils;
import com.brarira.tambola.utility.Utility;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 *
 * Fragment for HistoryList
 */

public class HistoryFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.lay_history)
    LinearLayout mHistoryLine;
    @BindView(R.id.lay_empty)
    RelativeLayout mEmptyRel;

    TambolaSharedPreferences mTamSharedPreferences;
    private HistoryResponse mHistoryResponse;
    /**
     * The request kind passed to responseCallBack; only a reply for this kind is parsed into
     * mHistoryResponse.
     */
    private final int FETCH_DATA = 1;
    /**
     * Backing list for the adapter, refilled in place on each successful reply.
     */
    private List<HistoryResponse.Data> mDataList = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before init starts the request, because the reply handler uses them.
        View rootView = inflateAndInject(inflater, container, R.layout.fragment_history);
        init();
        return rootView;
    }

    private void init() {
        historyList();
    }

    private void setViews() {
        // Each call sets a new layout manager and a new adapter, so a repeated reply rebuilds the
        // list rather than updating it.
        mRecyclerView.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        HistoryAdapter adapter = new HistoryAdapter(mDataList);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Used for a 400 reply: the empty layout takes the place of the history layout.
     */
    private void showEmptyView() {
        mEmptyRel.setVisibility(View.VISIBLE);
        mHistoryLine.setVisibility(View.GONE);
    }

    private void historyList() {

        // Without a network, nothing is requested and no message is shown, so the page keeps its
        // initial layout.
        if (Utility.isNetworkAvailable(mContext)) {
            try {

                mTamSharedPreferences = new TambolaSharedPreferences(mContext);
                String bearer = mTamSharedPreferences.getString("KEY_ACCESS_TOKEN");

                // The request, and the dialog that its reply closes, only when a token is stored
                // under KEY_ACCESS_TOKEN.
                if (bearer != null) {
                    Utility.showProgressDialog(mContext, getString(R.string.utility_error));
                    GetHistoryAPIService.getInstance().historyRequest(bearer, responseCallBack(FETCH_DATA));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Async callback for the history list request
     */
    private Callback responseCallBack(final int type) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call sends what = 0, which handler's default branch reports as a lost
                // connection.
                if (handler != null) {
                    Message msg = new Message();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, final Response resp) throws IOException {
                try {
                    String respStr = resp.body().string();
                    Log.e("Tambola", "Response  Code " + resp.code());
                    Log.e("Tambola", "Response  " + respStr);

                    if (type == FETCH_DATA) {
                        mHistoryResponse = GsonUtils.parseJSON(respStr, HistoryResponse.class);
                    }
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = resp.code();
                        // arg1 carries the request kind; handler chooses its branch on what alone.
                        msg.arg1 = type;
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    if (handler != null) {
                        Message msg = new Message();
                        // Read or parse errors are reported as 401, which falls to the default
                        // toast.
                        msg.what = HttpURLConnection.HTTP_UNAUTHORIZED;
                        handler.sendMessage(msg);
                    }
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * handler for UI updates after API request
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is closed before the switch, so every status, including 201 and unknown
            // codes, dismisses it.
            Utility.cancelProgressDialog();
            switch (msg.what) {
                case HttpURLConnection.HTTP_OK:
                    if (mHistoryResponse != null) {
                        // Clearing first keeps an earlier reply's entries from showing twice; two
                        // replies of 3 entries each leave 3 rows, not 6.
                        mDataList.clear();
                        for (HistoryResponse.Data data : mHistoryResponse.getData()) {
                            mDataList.add(data);
                        }
                        setViews();
                    }
                    break;
                case HttpURLConnection.HTTP_CREATED:
                    // A 201 reply only closes the dialog and leaves the list unchanged.
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    showEmptyView();
                    break;
                default:
                    // mContext, since the reply may come after the fragment has been detached.
                    Utility.showToast(mContext, R.string.toast_connection_lost);

                    break;
            }
        }
    };
}
