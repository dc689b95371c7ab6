/*
 * Shows a list of converted files in a RecyclerView, as rows or grid cells, and lets the user
 * open, share or delete each one. The adapter holds the model list that every holder listener
 * reads and edits by adapter position, while binding reads name, modification date and size
 * straight from the file on disk. Deleting goes through removeFromRecent, which clears any of the
 * seven recent slots in MyPrefHelper whose stored path matches, before the file is deleted,
 * dropped from the list and the removal announced. When the list empties, the optional IShowEmpty
 * callback is told to show its empty image.
 */
package com.image.pdf.converter.viewer.compressor.tools.myadapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityBasePDFViewer;
import com.image.pdf.converter.viewer.compressor.tools.myactivities.ActivityImageViewer;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.image.pdf.converter.viewer.compressor.tools.myinterfaces.IShowEmpty;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.ConvertedFilesModel;
import com.image.pdf.converter.viewer.compressor.tools.myutils.MyPrefHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The list passed in is kept by reference and edited in place on delete, so the caller's list
 * object shrinks along with the adapter's.
 */
public class MergedAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rebuilt from scratch on every removeFromRecent call, holding the path part of each of the
     * seven recent slots in slot order.
     */
    List<String> savedPrefPaths;
    private List<ConvertedFilesModel> list;
    private final Context context;
    private final MyPrefHelper prefHelper;
    /**
     * Stays null when the two-argument constructor is used, in which case emptying the list
     * triggers no callback.
     */
    private IShowEmpty iShowEmpty;
    /**
     * Read only in onCreateViewHolder, so changing it affects holders created afterwards, not ones
     * already inflated.
     */
    ListViewEnum listViewStyle = ListViewEnum.LIST;

    public enum ListViewEnum {
        LIST,
        GRID
    }

    public ListViewEnum getListStyle() {
        return listViewStyle;
    }

    public void setListViewStyle(ListViewEnum listViewStyle) {
        this.listViewStyle = listViewStyle;
    }


    /**
     * Use the three-argument form when an empty-state view must react to the last delete.
     */
    public MergedAdapterNew(Context context, List<ConvertedFilesModel> list) {
        this.context = context;
        this.list = list;
        prefHelper = MyPrefHelper.getPrefIns(context);
    }

    public MergedAdapterNew(Context context, List<ConvertedFilesModel> list, IShowEmpty iShowEmpty) {
        this.context = context;
        this.list = list;
        this.iShowEmpty = iShowEmpty;
        prefHelper = MyPrefHelper.getPrefIns(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The style picks the layout; both layouts must contain every id that MergedViewHolder
        // looks up.
        if (getListStyle() == ListViewEnum.LIST) {

            return new MergedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.merged_pdf_item, parent, false));
        } else {
            return new MergedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.merged_pdf_item_grid, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder comes from onCreateViewHolder, so the cast always holds.
        MergedViewHolder mvh = (MergedViewHolder) holder;
        ConvertedFilesModel model = list.get(position);
        // All shown values come from the file itself, so a missing file shows size 0 KB and the
        // zero timestamp that lastModified returns.
        File file = new File(model.getPath());


        Date lastModDate = new Date(file.lastModified());
        // Formats as month/day/two-digit year.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy");


        mvh.pdfName.setText(file.getName());
        mvh.pdfCreateDate.setText(formatter.format(lastModDate));
        // Integer division truncates: a 1500-byte file shows "1 KB", anything under 1024 bytes
        // shows "0 KB".
        mvh.pdfSize.setText(file.length() / 1024 + " KB");


        // The icon is a drawable resource id carried by the model, not derived from the file type.
        mvh.imageView.setImageResource(model.getImage());


    }


    /**
     * Creates the list lazily when none was given, then rebinds every row.
     */
    public void addSingleFile(ConvertedFilesModel model) {
        if (list == null) {
            list = new ArrayList<ConvertedFilesModel>();
        }

        list.add(model);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    public void updateList(List<ConvertedFilesModel> newList) {
        // An empty newList is ignored, so the previous items stay on screen.
        if (newList.size() > 0) {
            this.list = newList;
            notifyDataSetChanged();

        }
    }


    /**
     * Inner class so its listeners can reach the adapter's list, context and removeFromRecent
     * directly.
     */
    public class MergedViewHolder extends RecyclerView.ViewHolder {
        TextView pdfName;
        TextView pdfCreateDate;
        TextView pdfSize;
        ImageView imageView;

        ImageView shareBtn, deleteBtn, iconMenu;
        RelativeLayout menuItemLayout;


        public MergedViewHolder(View itemView) {
            super(itemView);
            pdfName = itemView.findViewById(R.id.merged_pdf_name_txt_id);
            pdfCreateDate = itemView.findViewById(R.id.creation_date_txt_id);
            pdfSize = itemView.findViewById(R.id.file_size_txt_id);
            imageView = itemView.findViewById(R.id.merged_item_icon_id);
            shareBtn = itemView.findViewById(R.id.merged_item_share_icon_id);
            deleteBtn = itemView.findViewById(R.id.merged_item_delete_icon_id);
            iconMenu = itemView.findViewById(R.id.icon_dot_id);
            menuItemLayout = itemView.findViewById(R.id.menu_item_layout_id);

            // Popup offers share and delete; unlike deleteBtn, its delete asks for no
            // confirmation.
            iconMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(context, iconMenu);
                    //inflating menu from xml resource
                    popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
                    //adding click listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {

                            // Any other item id does nothing but is still reported handled by
                            // returning true.
                            int itemId = menuItem.getItemId();
                            if (itemId == R.id.share_menu) {

                                // The FileProvider authority is the package name, so a provider
                                // must be declared with that authority for this to resolve.
                                Uri path = FileProvider.getUriForFile(context, context.getPackageName(), new File(list.get(getAdapterPosition()).getPath()));

                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("application/*");
                                intent.putExtra(Intent.EXTRA_STREAM, path);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                try {
                                    // With no app to receive the share, the failure is only
                                    // logged.
                                    context.startActivity(intent);

                                } catch (ActivityNotFoundException e) {
                                    Log.d("TAG", "onClick: " + e.getMessage());
                                }

                            } else if (itemId == R.id.delete_menu) {

                                // The path is read before list.remove, since removal shifts later
                                // items into this position.
                                removeFromRecent(list.get(getAdapterPosition()).getPath());
                                Constants.deletePDF(list.get(getAdapterPosition()).getPath());
                                list.remove(getAdapterPosition());
                                notifyItemRemoved(getAdapterPosition());
                                // Shows the empty image only once the last item is gone and a
                                // callback exists.
                                if (list.size() == 0 && iShowEmpty != null) {
                                    iShowEmpty.EmptyImage(true);
                                }

                            }

                            return true;
                        }
                    });
                    //displaying the popup
                    popup.show();
                }
            });
            // Same share path as the popup entry, but also hides the item's menu layout first.
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    menuItemLayout.setVisibility(View.GONE);
                    // The read-permission flag lets the receiving app open this content Uri.
                    Uri path = FileProvider.getUriForFile(context, context.getPackageName(), new File(list.get(getAdapterPosition()).getPath()));

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("application/*");
                    intent.putExtra(Intent.EXTRA_STREAM, path);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    try {
                        context.startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        Log.d("TAG", "onClick: " + e.getMessage());
                    }
                }
            });
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Deletion happens only on the positive button; the negative button just
                    // dismisses the dialog.
                    new AlertDialog.Builder(context)
                            .setMessage("Are you sure you want to delete this File?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    menuItemLayout.setVisibility(View.GONE);


                                    // Order matters: clear the recent slot, delete the file, then
                                    // remove from the list and notify, each step reading the path
                                    // while the item is still at this position.
                                    removeFromRecent(list.get(getAdapterPosition()).getPath());
                                    Constants.deletePDF(list.get(getAdapterPosition()).getPath());
                                    list.remove(getAdapterPosition());
                                    notifyItemRemoved(getAdapterPosition());

                                    if (list.size() == 0) {
                                        if (iShowEmpty != null) {
                                            iShowEmpty.EmptyImage(true);

                                        }
                                    }


                                }
                            })
                            .setNegativeButton(android.R.string.no, null).show();

                }
            });


            // Chooses a viewer by file extension; the match is case-sensitive, so "report.PDF"
            // matches no branch and the click does nothing.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                menuItemLayout.setVisibility(View.GONE);
                Intent intent = null;

                if (list.get(position).getPath().endsWith(".doc")) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    // Installs a VM policy built with no detections, replacing whatever policy was
                    // active, so sending a file Uri below raises no VM violation.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(Uri.fromFile(new File(list.get(position).getPath())), "application/msword");
                } else if (list.get(position).getPath().endsWith(".pptx")) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(Uri.fromFile(new File(list.get(position).getPath())), "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                } else if (list.get(position).getPath().endsWith(".xlsx")) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(Uri.fromFile(new File(list.get(position).getPath())), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                } else if (list.get(position).getPath().endsWith(".pdf")) {
                    // PDFs open in the app's own viewer, which receives both the full path and the
                    // bare file name.
                    intent = new Intent(context, ActivityBasePDFViewer.class);
                    intent.putExtra("path", list.get(position).getPath());
                    intent.putExtra("filename", new File(list.get(position).getPath()).getName());
                } else if (list.get(position).getPath().endsWith(".png")) {
                    // PNGs open in the in-app image viewer with only the path.
                    intent = new Intent(context, ActivityImageViewer.class);
                    intent.putExtra("path", list.get(position).getPath());
                }

                // Files of other types have no viewer
                if (intent == null) {
                    return;
                }

                // External viewers for office files may not exist; that case is logged and nothing
                // opens.
                try {

                    context.startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    Log.d("TAG", "MergedViewHolder: " + e.getMessage());
                }


            });


        }
    }

    /**
     * Each recent slot string keeps its path before the first "@@@"; slots are numbered 1 to 7 in
     * MyPrefHelper and 0 to 6 here.
     */
    private void removeFromRecent(String path) {
        savedPrefPaths = new ArrayList<>();
        // Index 7 falls to default and adds nothing, so exactly seven paths are collected,
        // matching the indices 0 to 6 read below.
        for (int i = 0; i <= 7; i++) {
            switch (i) {
                case 0:
                    savedPrefPaths.add(prefHelper.getRecentItem1().split("@@@")[0]);
                    break;
                case 1:
                    savedPrefPaths.add(prefHelper.getRecentItem2().split("@@@")[0]);
                    break;
                case 2:
                    savedPrefPaths.add(prefHelper.getRecentItem3().split("@@@")[0]);
                    break;
                case 3:
                    savedPrefPaths.add(prefHelper.getRecentItem4().split("@@@")[0]);
                    break;
                case 4:
                    savedPrefPaths.add(prefHelper.getRecentItem5().split("@@@")[0]);
                    break;
                case 5:
                    savedPrefPaths.add(prefHelper.getRecentItem6().split("@@@")[0]);
                    break;
                case 6:
                    savedPrefPaths.add(prefHelper.getRecentItem7().split("@@@")[0]);
                    break;
                default:
                    break;
            }
        }
        // Clear only the recent slot that holds this path
        for (int i = 0; i <= 6; i++) {
            // If the same path sits in two slots, both are cleared.
            if (savedPrefPaths.get(i).equals(path)) {
                prefHelper.saveRecentToPref(i + 1, "");
                // The counter drops by one per cleared slot, so two matching slots lower it by
                // two.
                prefHelper.setSavingCounter(prefHelper.getSavingCounter() - 1);
            }
        }

    }
}
