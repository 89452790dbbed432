/*
 * Turns each string of the given list into one row inflated from item_dictionary and sizes it from
 * the "TransSize" setting when the row is bound; a tap hands that row's string to the callback's
 * onResult. The list is kept by reference, so the rows and the count follow whatever the caller's
 * list holds.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelia.faentranslator.R;

import java.util.ArrayList;

import core.Prefs;
import listeners.FragmentCallback;

/** The dictionary meanings, a line a row; a tapped line goes to the callback. */
public class DictionaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<String> lines;
    private final FragmentCallback callback;

    public DictionaryAdapter(Context context, ArrayList<String> lines, FragmentCallback callback) {
        this.context = context;
        this.lines = lines;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dictionary, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(lines.get(position));
        // The size is read at each bind with 18 sp as the default, so a changed setting shows only
        // after the rows are rebound.
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, Prefs.getInt(context, 18, "TransSize"));
        row.setOnClickListener(v -> callback.onResult(lines.get(position)));
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }
}
