/*
 * Binds a list of LanguageItem rows to a RecyclerView and keeps a single chosen language across
 * them. Clicking a row's container or its radio button marks that item through selectLanguage. It
 * also writes the item's code into the activity reached through listener, which must be a
 * LanguageActivity.LanguageCallback or the cast fails, and then redraws every row.
 */
package app.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavo.detector.metaldetector.metalscanner.LanguageActivity;
import com.gartavo.detector.metaldetector.metalscanner.R;

import app.ui.LanguageItem;
import app.ui.Marker;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<LanguageItem> items;
    /**
     * Only used by casting it to LanguageActivity.LanguageCallback to reach its activity.
     */
    public Marker listener;

    public LanguageAdapter(Context context, List<LanguageItem> items, Marker listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Sets selected to true on each item whose code equals the argument and false on the rest. A
     * code that is not in the list leaves nothing selected. Duplicate codes select every match.
     */
    public void selectLanguage(String code) {
        for (LanguageItem item : items) {
            if (item.code.equals(code)) {
                item.selected = Boolean.TRUE;
            } else {
                item.selected = Boolean.FALSE;
            }
        }
        // Rebinds all rows so their radio state and border match the new flags.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageItem item = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates LanguageViewHolder.
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        languageViewHolder.flag.setImageResource(item.flagRes);
        languageViewHolder.title.setText(item.title);
        languageViewHolder.radio.setChecked(item.selected);
        // The selected flag chooses between the two border drawables.
        if (item.selected) {
            languageViewHolder.container.setBackgroundDrawable(context.getDrawable(R.drawable.border_select_item_language));
        } else {
            languageViewHolder.container.setBackgroundDrawable(context.getDrawable(R.drawable.border_not_select_item_language));
        }
        // Listeners are set again on every bind because recycled holders move between items, and
        // each listener must capture the item now shown.
        languageViewHolder.container.setOnClickListener(new LanguageClickListener(this, item));
        languageViewHolder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageAdapter.this.selectLanguage(item.code);
                ((LanguageActivity.LanguageCallback) LanguageAdapter.this.listener).activity.selectedLanguage = item.code;
                LanguageAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ImageView flag;
        public TextView title;
        public RadioButton radio;
        public RelativeLayout container;

        public LanguageViewHolder(View view) {
            super(view);
            flag = view.findViewById(R.id.iv_avatar);
            title = view.findViewById(R.id.tv_title);
            radio = view.findViewById(R.id.rb_language);
            // The layout must contain all four ids, or these fields are null and binding fails.
            container = view.findViewById(R.id.rl_item);
        }
    }
}
