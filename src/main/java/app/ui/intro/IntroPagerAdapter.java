/*
 * RecyclerView adapter that turns a list of GuideItem into pages. Each page is inflated from
 * item_guid and shows the item's image, title and content. Views are looked up once per holder and
 * then refilled on each bind.
 */
package app.ui.intro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavo.detector.metaldetector.metalscanner.R;

import java.util.ArrayList;

/**
 * Declared with the raw Adapter type, so onBindViewHolder has to cast each holder to
 * GuideViewHolder.
 */
public class IntroPagerAdapter extends RecyclerView.Adapter {
    public ArrayList<GuideItem> items;

    public IntroPagerAdapter(ArrayList<GuideItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guid, parent, false);
        return new GuideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GuideViewHolder guideViewHolder = (GuideViewHolder) holder;
        GuideItem item = this.items.get(position);
        // A null entry skips binding, so a recycled holder keeps showing the previous page's
        // content.
        if (item != null) {
            guideViewHolder.image.setImageResource(item.imageRes);
            ((GuideViewHolder) holder).content.setText(item.content);
            ((GuideViewHolder) holder).title.setText(item.title);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages instead of throwing.
        if (this.items != null) {
            return this.items.size();
        } else return 0;
    }

    /**
     * Caches the three child views so that binding does not call findViewById again.
     */
    public class GuideViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView content;

        public GuideViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_guide);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
