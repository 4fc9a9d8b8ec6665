/*
 * Turns a list of Parse objects into video cards, each showing a title and a YouTube thumbnail
 * loaded by Picasso. onCreateViewHolder inflates the card, and ViewHolder caches its views so
 * onBindViewHolder can fill them. Tapping a card starts VideoDetailActivity for a result and
 * passes the row's position. The context must be an Activity, because the click handler casts it
 * to one.
 */
package talbetro.best.free.dating.apps.videolist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.squareup.picasso.Picasso;

import java.util.List;

import talbetro.best.free.dating.apps.R;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Context mContext;
    private List<ParseObject> mVideoList;

    /**
     * Constructor for video list adapter
     * @param context - context activity context
     * @param videos - retrieved parse object that contains youtube links
     */
    public VideoListAdapter(Context context, List<ParseObject> videos) {
        mContext = context;
        mVideoList = videos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_video_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called with it.
        return mVideoList == null ? 0 : mVideoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ParseObject object = mVideoList.get(position);

        // get the video id from the link
        String link = object.getString("link").trim();
        // The id is everything after the first '=', so "watch?v=abc" gives "abc". If there is no
        // '=', indexOf returns -1 and the whole link is kept.
        String id = link.substring(link.indexOf('=') + 1);

        // This cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder customHolder = (ViewHolder) holder;

        // load the thumbnail with Picasso
        Picasso.with(mContext)
                .load("http://img.youtube.com/vi/" + id + "/1.jpg")
                .placeholder(R.drawable.ic_launcher)
                .into(customHolder.videoIcon);

        customHolder.videoTitle.setText(object.getString("title"));
        customHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext , VideoDetailActivity.class);
                // The position is the row's index in the list at bind time, which is the order
                // given to the constructor.
                intent.putExtra("position", position);

                // open the video detail with request code 202
                ((Activity)mContext).startActivityForResult(intent, 202);
            }
        });
    }



    /**
     * ViewHolder class for the video layout
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View videoLayout;
        public ImageView videoIcon;
        public TextView videoTitle;

        public ViewHolder(View v) {
            super(v);
            // The whole card is stored so that the entire row acts as the click target.
            videoLayout = v;
            videoIcon = v.findViewById(R.id.list_item_preview);
            videoTitle = v.findViewById(R.id.list_item_title);
        }
    }
}
