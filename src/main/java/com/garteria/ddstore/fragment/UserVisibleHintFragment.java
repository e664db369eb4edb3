package com.garteria.ddstore.fragment;

import android.support.v4.app.Fragment;

/**
 * Tells a subclass when it becomes visible to the user and when it stops being visible. Visible
 * means resumed with a view, user-visible hint set (pager tabs; true by default, so a fragment
 * hosted statically counts) and not hidden (show/hide tabs). onVisible runs again each time the
 * host resumes.
 */
public abstract class UserVisibleHintFragment extends Fragment {

    private boolean mResumed;
    private boolean mVisible;

    protected abstract void onVisible();

    protected abstract void onInVisible();

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    private void updateVisible() {
        boolean visible = mResumed && getView() != null && getUserVisibleHint() && !isHidden();
        if (visible != mVisible) {
            mVisible = visible;
            if (visible) {
                onVisible();
            } else {
                onInVisible();
            }
        }
    }
}
