/*
 * Connects StartAcitivyFragment's fields and click handler to an inflated layout, and undoes this
 * on unbind. The constructor looks up each required view by id, casts it into the fragment's
 * field, and gives the start area and the how-to-play button debounced listeners that both forward
 * to target.onClick. unbind clears those fields, removes the two listeners and drops the target.
 */
package com.brarira.tambola.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarira.tambola.R;

public class StartAcitivyFragment_ViewBinding<T extends StartAcitivyFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener it set, because the fragment's own field is cleared
     * there.
     */
    private View layStartGameView;

    private View btnHowToPlayView;

    @UiThread
    public StartAcitivyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws, naming the field and method from this text, when
        // the id is absent, so a layout missing any of the five ids stops binding at once.
        view = Utils.findRequiredView(source, R.id.layout_start_game, "field 'mLayStartGame' and method 'onClick'");
        target.mLayStartGame = Utils.castView(view, R.id.layout_start_game, "field 'mLayStartGame'", LinearLayout.class);
        layStartGameView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGameStatus = Utils.findRequiredViewAsType(source, R.id.txt_game_status, "field 'mGameStatus'", TextView.class);
        target.mJoinTV = Utils.findRequiredViewAsType(source, R.id.txt_join_tv, "field 'mJoinTV'", TextView.class);
        target.mTxtGame = Utils.findRequiredViewAsType(source, R.id.txt_gaame_status, "field 'mTxtGame'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_how_to_play, "field 'mBtnHowToPlay' and method 'onClick'");
        target.mBtnHowToPlay = Utils.castView(view, R.id.btn_how_to_play, "field 'mBtnHowToPlay'", Button.class);
        btnHowToPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end, so a second unbind throws here instead of clearing
        // things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayStartGame = null;
        target.mGameStatus = null;
        target.mJoinTV = null;
        target.mTxtGame = null;
        target.mBtnHowToPlay = null;

        layStartGameView.setOnClickListener(null);
        layStartGameView = null;
        btnHowToPlayView.setOnClickListener(null);
        btnHowToPlayView = null;

        this.target = null;
    }
}
