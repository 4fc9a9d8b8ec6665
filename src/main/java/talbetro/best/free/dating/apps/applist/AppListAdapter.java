/*
 * Binds the shared app list to a RecyclerView of cards showing each entry's icon and name. Tapping
 * a card starts AppDetailActivity with the card's index as the "position" extra, and that activity
 * looks the entry up again in AppListManager's list. The index therefore points to the right entry
 * only while that list still holds the same items in the same order as the one given here.
 */
package talbetro.best.free.dating.apps.applist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import talbetro.best.free.dating.apps.R;
import talbetro.best.free.dating.apps.util.AppListManager;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an Activity, because the click handler casts it to start the detail screen; also
     * used for Picasso and the Intent.
     */
    private final Context context;

    /**
     * May be null; getItemCount then reports zero rows and nothing is bound.
     */
    private List<AppListManager.App> appList;

    public AppListAdapter(Context context, List<AppListManager.App> list) {
        this.context = context;
        appList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the card the parent's layout params while
        // leaving the attaching to RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_app_card, parent, false);

        return new AppListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder customListHolder, final int position) {
        final ViewHolder customHolder = (ViewHolder) customListHolder;

        Picasso.with(context).load(appList.get(position).appImage).placeholder(R.drawable.ic_launcher).into(customHolder.appIcon);
        customHolder.appTitle.setText(appList.get(position).appName);

        customHolder.appLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast fails with ClassCastException if the adapter was built with a
                // non-Activity context.
                Intent intent = new Intent(context, AppDetailActivity.class);
                intent.putExtra("position",position);
                ((Activity) context).startActivityForResult(intent, 202);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null != appList ? appList.size() : 0);
    }

    /**
     * Caches the view lookups for one card; the whole card view acts as the click target.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View appLayout;

        public ImageView appIcon;
        public TextView appTitle;

        public ViewHolder(View v) {
            super(v);
            appLayout = v;
            appIcon   = v.findViewById(R.id.app_icon);
            appTitle  = v.findViewById(R.id.app_title);
        }

    }

}
