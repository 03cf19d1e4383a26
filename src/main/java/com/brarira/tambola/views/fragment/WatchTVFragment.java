/*
 * Gives two actions. The play button opens StartGameActivity and finishes the host activity. The
 * link text opens a fixed web address with an implicit view intent.
 */
package com.brarira.tambola.views.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarira.tambola.R;
import com.brarira.tambola.preference.TambolaSharedPreferences;
import com.brarira.tambola.views.activity.StartGameActivity;

public class WatchTVFragment extends BaseFragment {

    @BindView(R.id.btn_play_tambola)
    Button mBtnPlayTambola;

    @BindView(R.id.text_link)
    TextView mWatchWebLink;

    private TambolaSharedPreferences mTamSharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflateAndInject(inflater, container, R.layout.activity_watch_tv);
        init();
        return rootView;
    }

    private void init() {

    }


    /**
     * The play path finishes the host so back skips this screen; the link path leaves it open so
     * the user returns here after viewing.
     */
    @OnClick({R.id.btn_play_tambola, R.id.text_link})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_play_tambola:
                startActivity(new Intent(mContext, StartGameActivity.class));
                getActivity().finish();
                break;

            case R.id.text_link:

                // An implicit ACTION_VIEW intent, so the system picks the browser or other app
                // that handles the address.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.live-channel.example/watch-live-tv"));
                startActivity(browserIntent);

                break;
        }
    }

}
