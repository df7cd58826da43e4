// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation): SupportFragment, a support Fragment that calls
// onLazyInitView once, the first time it is shown to the user (on creation when visible, when shown after being
// hidden, or when its ViewPager page becomes the visible one).
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class SupportFragment extends Fragment {

    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchLazyInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            dispatchLazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            dispatchLazyInit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            dispatchLazyInit();
        }
    }

    private void dispatchLazyInit() {
        if (!lazyInitDone && getView() != null) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
    }

    /** Takes the top fragment off this fragment's back stack, when there is one and the state allows it. */
    public void pop() {
        FragmentManager manager = getFragmentManager();
        if (manager != null && !manager.isStateSaved() && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        }
    }

    /** Called once, the first time this fragment is visible; a place for loading its data. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }
}
