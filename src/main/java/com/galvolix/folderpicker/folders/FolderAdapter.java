/*
 * Lists folders by name. Each row is inflated once with a ViewHolder stored in its tag, and
 * binding writes the name of a directory into the holder's TextView.
 */
package com.galvolix.folderpicker.folders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvolix.folderpicker.R;

import java.io.File;
import java.util.List;

public class FolderAdapter extends BaseListAdapter<File> {
    public FolderAdapter(Context context, List<File> files) {
        super(context, files);
    }

    @Override
    public View createView(Context context, int i, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.dsd_folder_item, viewGroup, false);
        // The holder caches the TextView lookup, so recycled rows skip findViewById.
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, File file) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.bind(file);
    }


    private class ViewHolder {
        TextView folderName;

        ViewHolder(View view) {
            folderName = view.findViewById(R.id.folder_name);
        }

        /**
         * Only a non-null, non-hidden directory sets the text; any other file leaves the row's
         * text as it was, which for a recycled row is an earlier item's name.
         */
        void bind(File file) {
            if (file != null) {
                if (!file.isHidden()) {
                    if (file.isDirectory()) {
                        folderName.setText(file.getName());
                    }
                }
            }
        }
    }
}
