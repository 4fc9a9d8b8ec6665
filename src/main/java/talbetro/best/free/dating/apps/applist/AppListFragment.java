/*
 * Builds the list screen: a single-column RecyclerView with a decorator and an AppListAdapter over
 * AppListManager's current list. The list is read once when the view is created, so it must
 * already be loaded; a null list shows zero rows.
 */
package talbetro.best.free.dating.apps.applist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import talbetro.best.free.dating.apps.R;
import talbetro.best.free.dating.apps.util.AppListManager;

public class AppListFragment extends Fragment {

    public static AppListFragment newInstance() {
        return new AppListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_list, container, false);

        RecyclerView list = rootView.findViewById(R.id.app_listview);

        // A span count of 1 lays out one card per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        // Tells RecyclerView that content changes never resize the list view itself, which lets it
        // skip some layout passes.
        list.setHasFixedSize(true);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new AppRecyclerViewDecorator(getActivity()));

        list.setAdapter(new AppListAdapter(getActivity(), AppListManager.getInstance().appList));

        // Hidden right away because the data is read synchronously above, with no load to wait
        // for.
        rootView.findViewById(R.id.progress_bar).setVisibility(View.GONE);

        return rootView;
    }


}
