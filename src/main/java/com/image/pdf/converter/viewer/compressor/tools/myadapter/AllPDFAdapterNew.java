/*
 * Shows a list of PDF entries with name, size and a day/month/year date, and collects the paths
 * the user picks into one shared list that is handed to the activity-scoped MergePDFViewModel. In
 * merge mode each row's checkbox adds or removes its path, up to five picks. Otherwise the
 * checkbox is hidden, and tapping a row replaces the selection with that single path. Each
 * AllPDFModel's checked flag mirrors its checkbox so that rebinding restores it, and updateList
 * swaps in a new model list.
 */
package com.image.pdf.converter.viewer.compressor.tools.myadapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.image.pdf.converter.viewer.compressor.tools.R;
import com.image.pdf.converter.viewer.compressor.tools.myconstants.Constants;
import com.image.pdf.converter.viewer.compressor.tools.mymodel.AllPDFModel;
import com.image.pdf.converter.viewer.compressor.tools.myviewmodel.MergePDFViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AllPDFAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Selected paths, shared by every row holder; the same list object is passed to the view model
     * each time.
     */
    List<String> list=new ArrayList<>();
    private  MergePDFViewModel pdfViewModel=null;
    private String callFrom="";
    private final AppCompatActivity context;
    boolean isFromMergeCall;
    private List<AllPDFModel> mergeModelList;

    public AllPDFAdapterNew(List<AllPDFModel> mergeModelList, AppCompatActivity context, String callFrom, boolean isFromMergeCall) {

        this.callFrom=callFrom;
        this.context = context;
        this.mergeModelList = mergeModelList;
        this.isFromMergeCall=isFromMergeCall;
        // Using the activity as the ViewModelProvider owner yields the same view model instance
        // the hosting activity gets, so selections reach it.
        pdfViewModel=new ViewModelProvider(context).get(MergePDFViewModel.class);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new PDFViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_pdf_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PDFViewHolder pdfViewHolder=(PDFViewHolder)holder;
        AllPDFModel allPDFModel=mergeModelList.get(position);
        pdfViewHolder.pdfName.setText(allPDFModel.getPdfName());
        pdfViewHolder.pdfSize.setText(allPDFModel.getPdfSize());
        pdfViewHolder.checkBox.setChecked(allPDFModel.isChecked());
        try {
            // The stored value is parsed as seconds since the epoch; a null or non-numeric value
            // throws NumberFormatException, and the catch leaves the date blank.
            String strDate = getDate(Long.parseLong(allPDFModel.getPdfDateModified()));
            pdfViewHolder.pdfCreationDate.setText(strDate);
        } catch (Exception e) {
            pdfViewHolder.pdfCreationDate.setText(" ");
            Log.d("TAG", "onBindViewHolder: " + e.getMessage());
        }
    }

    /**
     * Scales seconds to milliseconds and formats them as dd/MM/yyyy in the device's default time
     * zone: 86,400 becomes 86,400,000 ms, shown as 02/01/1970 in UTC.
     */
    public String getDate(long seconds) {
        long milliSeconds = seconds * 1000;
        String dateFormat = "dd/MM/yyyy";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            Date d = new Date(milliSeconds);
            return formatter.format(d);

        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return mergeModelList.size();
    }

    public void updateList(List<AllPDFModel> updateList) {
        // An empty list is ignored, so the rows already shown stay on screen.
        if (updateList.size() > 0) {
            this.mergeModelList = updateList;
            notifyDataSetChanged();
        }

    }
    private class PDFViewHolder extends RecyclerView.ViewHolder {
        protected TextView pdfName, pdfCreationDate, pdfSize;
        protected AppCompatCheckBox checkBox;
        public PDFViewHolder(@NonNull View itemView) {
            super(itemView);
            pdfName=itemView.findViewById(R.id.pdf_title_txt_id);
            pdfCreationDate=itemView.findViewById(R.id.pdf_creation_time_text_id);
            pdfSize=itemView.findViewById(R.id.pdf_size_text_id);
            checkBox=itemView.findViewById(R.id.merge_pdf_check_box_id);
            if (isFromMergeCall) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    int pos=getAdapterPosition();
                    if (isChecked){
                        // Skips models already marked checked, so a box set to checked again does
                        // not add the same path twice.
                        if (!mergeModelList.get(pos).isChecked()){
                            mergeModelList.get(pos).setIsChecked(true);
                            list.add(mergeModelList.get(pos).getPdfPath());
                            // The path is added before this check, so a size of six means a sixth
                            // pick; it is removed again, leaving at most five.
                            if (list.size()>=6) {
                                Constants.showToast(context,"You can not add more than 5 files");
                                list.remove(mergeModelList.get(pos).getPdfPath());
                                mergeModelList.get(pos).setIsChecked(false);
                                // Unticking the box fires this listener again with isChecked
                                // false, which clears the model flag and pushes the remaining five
                                // paths.
                                checkBox.setChecked(false);
                                return;
                            }
                        }
                    }else {
                        // List.remove does nothing when the path is absent, so unticking a row
                        // that was never counted leaves the list unchanged.
                        mergeModelList.get(pos).setIsChecked(false);
                        list.remove(mergeModelList.get(pos).getPdfPath());
                    }

                    // An emptied selection is not pushed to the view model.
                    if (list.size()>0)
                        pdfViewModel.setFilePath(list);
                });

            } else {
                checkBox.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Single-pick mode: the selection is replaced rather than extended, so it
                        // holds only the tapped row's path.
                        list.clear();
                        list.add(mergeModelList.get(getAdapterPosition()).getPdfPath());
                        if (list.size() > 0)
                            pdfViewModel.setFilePath(list);
                    }
                });
            }
        }
    }
}
