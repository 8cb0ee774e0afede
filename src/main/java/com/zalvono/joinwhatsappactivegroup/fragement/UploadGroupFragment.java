/*
 * Lets the user submit a group to the server. A form collects a name, an invite link and a
 * category from a spinner, the button checks the fields, and a valid form is sent through the
 * add_group call built from AppInstance's Retrofit instance. The spinner's listener keeps
 * selected_spinner_value in step with the chosen category, and that field is read only when the
 * request is built. The upload button is hidden while a request is pending and shown again on
 * every outcome, and a successful add also clears the form.
 */
package com.zalvono.joinwhatsappactivegroup.fragement;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalvono.joinwhatsappactivegroup.ApiCalls;
import com.zalvono.joinwhatsappactivegroup.AppInstance;
import com.zalvono.joinwhatsappactivegroup.R;
import com.zalvono.joinwhatsappactivegroup.model.AddGroupPojo;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UploadGroupFragment extends Fragment {
    private Context mContext;
    private Spinner spinner;
    public EditText etGroupName;
    private EditText etGroupLink;
    private Button btnUpload;
    /**
     * Holds the category text last reported by the spinner. This text, not the spinner position,
     * is what gets sent as the category.
     */
    private String selected_spinner_value;
    private ArrayList<String> categories_list;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is stored here because onAttach runs before onCreateView, which needs it to
        // build the spinner adapter. The toasts use it too, as an answer can come after the
        // fragment is detached.
        mContext = context;
    }

    public UploadGroupFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_upload_whatsapp, container, false);
        etGroupName=view.findViewById(R.id.etGroupName);
        etGroupLink=view.findViewById(R.id.etGroupLink);

        // The same twenty titles, in the same order, as the category grid. Positions reported by
        // the spinner index into this list.
        categories_list = new ArrayList<>();
        categories_list.add("BUSINESS & FINANCE");
        categories_list.add("VIDEO & AUDIO");
        categories_list.add("BUY & SELL");
        categories_list.add("DATING & LOVE");
        categories_list.add("FINESS & HEALTH & YOGA");
        categories_list.add("PETS & ANIMALS ");
        categories_list.add("ART & DESIGN");
        categories_list.add("NEW FRIENDS");
        categories_list.add("FUNNY");
        categories_list.add("EDUCATION & SCHOOL");
        categories_list.add("ENTERTAINMENTS");
        categories_list.add("FOOD & DRINKS");
        categories_list.add("NEWS & POLITICS");
        categories_list.add("SPORTS");
        categories_list.add("SPIRITUAL");
        categories_list.add("COMMUNITY");
        categories_list.add("PLACES & TRAVELS");
        categories_list.add("SCIENCE & TECHNOLOGY");
        categories_list.add("MEDICAL");
        categories_list.add("OTHER");

        spinner=view.findViewById(R.id.spinner);
        btnUpload=view.findViewById(R.id.btnUpload);

        // The adapter is built from categories_list itself, which is why a spinner position maps
        // straight to categories_list.get(pos) in the listener below.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.list_item_dropdown, categories_list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                selected_spinner_value=categories_list.get(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure: a blank name, then a
                // blank link, then a link without the expected invite prefix. Each failure marks
                // its field with an error and moves focus there.
                if (TextUtils.isEmpty(etGroupName.getText().toString().trim())){
                    etGroupName.setError("Please Enter Correct Group Name");
                    etGroupName.requestFocus();
                }
                else if(TextUtils.isEmpty(etGroupLink.getText().toString().trim())){
                    etGroupLink.setError("Please Enter Correct Group Link");
                    etGroupLink.requestFocus();
                }
                else if (!etGroupLink.getText().toString().startsWith("https://chat.whatsapp.com/")){
                    etGroupLink.setError("Please Enter Correct Group Link");
                    etGroupLink.requestFocus();
                }
                else {
                    // Hiding the button before enqueueing keeps a second tap from sending the same
                    // group again while the first request is pending. Every branch of the callback
                    // makes it visible again.
                    btnUpload.setVisibility(View.GONE);
                    Retrofit retrofit = AppInstance.getRetrofit();
                    ApiCalls apiCalls = retrofit.create(ApiCalls.class);
                    Call<AddGroupPojo> call = apiCalls.add_group(etGroupName.getText().toString().trim(),etGroupLink.getText().toString().trim(),selected_spinner_value);
                    call.enqueue(new Callback<AddGroupPojo>() {
                        @Override
                        public void onResponse(Call<AddGroupPojo> call, Response<AddGroupPojo> response) {
                            // A response outside the 2xx range brings the button back without any
                            // toast.
                            if (!response.isSuccessful()){
                                btnUpload.setVisibility(View.VISIBLE);
                                return;
                            }
                            else {
                                // The status is compared ignoring case, so "true" or "TRUE" counts
                                // as success. Any other status is shown as a rejected adult group
                                // name.
                                if (response.body().getStatus().equalsIgnoreCase("true")){

                                    TastyToast.makeText(mContext,"Group Added Successfully",TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
                                    etGroupName.setText("");
                                    etGroupLink.setText("");
                                    // Resets the spinner to its first entry, which is the first
                                    // title in categories_list.
                                    spinner.setSelection(0);
                                    btnUpload.setVisibility(View.VISIBLE);
                                }
                                else {
                                    TastyToast.makeText(mContext,"Adult Group Not allowed - Type Another Name",TastyToast.LENGTH_LONG,TastyToast.ERROR);
                                    btnUpload.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<AddGroupPojo> call, Throwable t) {
                            // onFailure covers calls that produced no usable HTTP answer, such as
                            // network errors or a body that could not be converted.
                            TastyToast.makeText(mContext,"Error - Try Again Later",TastyToast.LENGTH_LONG,TastyToast.ERROR);
                            btnUpload.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
        return view;
    }
}
