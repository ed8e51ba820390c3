/*
 * Builds navigation drawer rows from DrawerItem entries, each row showing the item's icon drawable
 * and its name.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravilor.unblock.R;

import app.ui.data.model.DrawerItem;

import java.util.List;

public class DrawerListAdapter extends ArrayAdapter<DrawerItem> {
    public Context context;
    public List<DrawerItem> items;
    public DrawerListAdapter(Context context, int resourceId,
                             List<DrawerItem> items) {
        super(context, resourceId, items);
        this.context=context;
        this.items=items;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // holder pattern not used this time
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        DrawerItemHolder drawerHolder = new DrawerItemHolder();
        // A new row is inflated on every call and convertView is ignored, so no row view is
        // reused.
        View view = inflater.inflate(R.layout.drawer_list_item, parent, false);
        drawerHolder.nameView = view.findViewById(R.id.drawer_itemName);
        drawerHolder.iconView = view.findViewById(R.id.drawer_icon);
        view.setTag(drawerHolder);
        DrawerItem dItem = items.get(position);
        // dItem.icon is used as a drawable resource id; an id that does not resolve throws.
        drawerHolder.iconView.setImageDrawable(view.getResources().getDrawable(dItem.icon));
        drawerHolder.nameView.setText(dItem.name);
        return view;
    }


    // class to hold one item
    private static class DrawerItemHolder {
        TextView nameView;
        ImageView iconView;
    }
}
