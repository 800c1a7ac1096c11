/*
 * Shows one menu entry in a RecyclerView row and reports taps on it. The adapter calls bind with
 * the item and the selected position, and this styles the title and the underline bar. A tap on
 * the row root then passes the last bound item and the holder's current adapter position to the
 * Callbacks.
 */
package app.common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenridor.melrorixEnMobile.R;

public class GnbMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Callbacks callbacks;
    private Context context;
    private TextStrings menuItem;
    private View rootView;
    private View selectedBar;
    private TextView titleView;

    public interface Callbacks {
        void onClickMenu(TextStrings textStrings, int i);
    }

    public GnbMenuViewHolder(@NonNull View view, @NonNull Callbacks callbacks) {
        super(view);
        this.context = view.getContext();
        this.callbacks = callbacks;
        this.titleView = (TextView) view.findViewById(R.id.tv_gnb_menu);
        this.selectedBar = view.findViewById(R.id.view_gnb_selected_bar);
        this.rootView = view.findViewById(R.id.root_lalatrip_gnb_menu);
        this.rootView.setOnClickListener(this);
    }

    public static GnbMenuViewHolder create(@NonNull ViewGroup viewGroup, @NonNull Callbacks callbacks) {
        return new GnbMenuViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lalatrip_item_gnb_menu, viewGroup, false), callbacks);
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored when there are no callbacks. menuItem is whatever bind last stored, so
        // it is null before any bind.
        if (this.callbacks == null) {
            return;
        }
        if (view.getId() == R.id.root_lalatrip_gnb_menu) {
            this.callbacks.onClickMenu(this.menuItem, getAdapterPosition());
        }
    }

    /**
     * z picks the palette: true gives white text with the white bar, and false keeps the default
     * text colour with the black bar. i2 is the selected position, so with i2 = 3 only the holder
     * at adapter position 3 shows its bar and a bold title.
     */
    public void bind(TextStrings item, int i, int i2, boolean z) {
        this.menuItem = item;
        int i3 = R.color.lalatrip_gnb_menu_text_color;
        int i4 = R.drawable.lalatrip_gnb_menu_selected_bar_white;
        if (z) {
            i3 = com.melrorix.dfs.ec.common.R.color.white;
        } else {
            i4 = R.drawable.lalatrip_gnb_menu_selected_bar_black;
        }
        this.titleView.setTextColor(ContextCompat.getColor(this.context, i3));
        this.titleView.setText(item.title);
        this.selectedBar.setBackgroundResource(i4);
        if (i2 == getAdapterPosition()) {
            this.selectedBar.setVisibility(View.VISIBLE);
            this.titleView.setTypeface(null, Typeface.BOLD);
            return;
        }
        // INVISIBLE rather than GONE keeps the bar's layout space in unselected rows.
        this.selectedBar.setVisibility(View.INVISIBLE);
        this.titleView.setTypeface(null, Typeface.NORMAL);
    }
}
