package talbetro.best.free.dating.apps.videolist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import talbetro.best.free.dating.apps.TalbeTroApplication;
import talbetro.best.free.dating.apps.R;
import talbetro.best.free.dating.apps.applist.AppRecyclerViewDecorator;

/**
 * Fetches the flirt-tip videos for the device language, shuffles them, and lists them in one
 * column.
 */
public class VideoListFragment extends Fragment {

    private RecyclerView mRecyclerView;

    /**
     * Creates a new instance of the video fragment
     * @return new video list fragment
     */
    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
        mRecyclerView = rootView.findViewById(R.id.video_list);

        // the parse class to query, chosen by the device language
        String className;

        // check the user locale
        String locale = Locale.getDefault().getLanguage();

        // if the locale returns Spanish
        if(locale.equals("es")) {
            // The language code, not its name, which may contain "es" in other languages
            className = "FlirtTipsEs";
        } else {
            className = "FlirtTipsEn";
        }

        // create the parse query
        ParseQuery<ParseObject> query = ParseQuery.getQuery(className);
        // A fetch returns at most 1000 rows.
        query.setLimit(1000);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {

                // The error argument is never read. A failure shows the dialog only if it makes
                // this block throw, e.g. shuffle on a null list.
                try {
                    // shuffle the list
                    Collections.shuffle(list);

                    // store the list of videos in the application
                    TalbeTroApplication.getInstance().setVideoList(list);
                    // A grid with span 1 is a single-column list.
                    GridLayoutManager layoutManager =
                            new GridLayoutManager(getActivity(), 1);

                    // populate the list of video
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setLayoutManager(layoutManager);
                    mRecyclerView.addItemDecoration(new AppRecyclerViewDecorator(getActivity()));
                    mRecyclerView.setAdapter(new VideoListAdapter(getActivity(), list));
                } catch (Exception ex) {

                    // show no internet dialog warning if the app
                    // failed to retrieve the video list
                    showNoInternetDialog();
                }
            }
        });
        return rootView;
    }

    /**
     * Shows a warning dialog if the current user failed to load the youtube list
     */
    protected void showNoInternetDialog() {

        // do nothing if the activity is not running
        if(getActivity() == null) return;
        // The callback can arrive after the fragment has left its activity, so no dialog is built
        // without a live one.
        if(getActivity().isFinishing()) return;
        try {
            // Back dismisses the dialog but outside taps don't; OK only closes it.
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setCancelable(true)
                    .setMessage(getString(R.string.text_no_internet))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();

            // show the no internet dialog
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            } catch(NullPointerException ex) {
                ex.printStackTrace();
            }

    }
}
