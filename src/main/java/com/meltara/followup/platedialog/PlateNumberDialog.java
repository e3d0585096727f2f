/*
 * Bottom sheet that asks for a plate number and an optional mileage, sends them as an order
 * request through PlateNumberPresenter, and on success closes and opens the inspection list for
 * the new order. The presenter is built in onCreateView and registers itself through setPresenter;
 * onDestroyView calls its onDestroy. The host activity must implement ItemClickListener, which
 * onAttach checks. onClick passes a tapped TextView's text to that listener and closes the sheet.
 */
package com.meltara.followup.platedialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.model.OrderStatusModel;
import com.meltara.followup.data.model.response.OrderCreatedResponse;
import com.meltara.followup.data.requests.PlateNumberRequest;
import com.meltara.followup.databinding.AddCarDialogBinding;
import com.meltara.followup.inspections.InspectionListActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.common.collect.Iterables;

public class PlateNumberDialog extends BottomSheetDialogFragment implements View.OnClickListener,
        PlateNumberContract.View {
    public static final String TAG = "PlateNumberDialog";

    private PlateNumberContract.Presenter mPresenter;
    private AddCarDialogBinding mBinding;
    private ItemClickListener mListener;
    private static Tracker mTracker;

    /**
     * Factory without arguments, the same as calling the constructor.
     */
    public static PlateNumberDialog newInstance() {
        return new PlateNumberDialog();
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment after the process
     * or configuration changes.
     */
    public PlateNumberDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeCheckApplication application =
                (VeCheckApplication) requireActivity().getApplication();
        // setStyle must run before the dialog is created, which happens after onCreate, so the
        // sheet theme applies.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
        // The tracker must be set before sendScreenName, which uses it right away.
        mTracker = application.getDefaultTracker();
        sendScreenName();
    }

    /**
     * Sets the screen name on the tracker, then sends one screen view hit under that name.
     */
    private void sendScreenName() {
        mTracker.setScreenName("PlateNumberDialog");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_car_dialog, container, false);
        // The binding wraps the view inflated just above, and getRoot later returns that same
        // view.
        mBinding = AddCarDialogBinding.bind(view);

        // The constructor calls setPresenter(this), so mPresenter is set before any listener below
        // can fire.
        new PlateNumberPresenter(this, getContext());

        mBinding.plateEditText.requestFocus();

        mBinding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty plate is rejected; a plate of spaces passes, and an empty mileage
                // is sent as "".
                if (mBinding.plateEditText.getText().toString().isEmpty()) {
                    mBinding.plateEditText.setBackground(getResources().getDrawable(R.drawable.edit_text_required));
                    mBinding.plateEditText.setError(getString(R.string.plate_number_required));
                    mBinding.plateEditText.requestFocus();
                } else {
                    // Mileage is read from its field even when that field is hidden, so text typed
                    // before hiding it is still sent.
                    mPresenter.createOrder(new PlateNumberRequest(mBinding.plateEditText.getText().toString(), mBinding.mileageEditText.getText().toString()));
                }
            }
        });

        mBinding.mileageEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int k, KeyEvent keyEvent) {
                boolean handled = false;
                // Done with an empty plate sends nothing and shows no error, unlike the done
                // button.
                if (k == EditorInfo.IME_ACTION_DONE) {
                    if (!mBinding.plateEditText.getText().toString().isEmpty()) {
                        mPresenter.createOrder(new PlateNumberRequest(mBinding.plateEditText.getText().toString(), mBinding.mileageEditText.getText().toString()));
                    }
                    // Returning true consumes Done, so the keyboard's default action for it does
                    // not run.
                    handled = true;
                }
                return handled;
            }
        });

        mBinding.addMileage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the add-mileage control for the mileage field and moves focus into that
                // field.
                mBinding.mileageTex.setVisibility(View.GONE);
                mBinding.mileageEditText.setVisibility(View.VISIBLE);
                mBinding.addMileage.setVisibility(View.GONE);
                mBinding.hideMileage.setVisibility(View.VISIBLE);
                mBinding.mileageEditText.requestFocus();
            }
        });

        mBinding.hideMileage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the mileage field without clearing its text and puts focus back on the
                // plate field.
                mBinding.mileageTex.setVisibility(View.GONE);
                mBinding.mileageEditText.setVisibility(View.GONE);
                mBinding.addMileage.setVisibility(View.VISIBLE);
                mBinding.hideMileage.setVisibility(View.GONE);
                mBinding.plateEditText.requestFocus();
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter was made with this view; its pending request is cancelled with it.
        mPresenter.onDestroy();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A host that does not implement the interface stops the attach with a RuntimeException
        // naming that host.
        if (context instanceof ItemClickListener) {
            mListener = (ItemClickListener) context;
        } else
            throw new RuntimeException(context.toString() + " must implement ItemClickListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropping the reference keeps no link to the old host after detach; onAttach sets it
        // again.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // The cast requires a TextView; any other view throws ClassCastException.
        TextView textView = (TextView) view;
        mListener.onItemClick(textView.getText().toString());
        // The listener is told before the sheet is dismissed.
        dismiss();
    }

    @Override
    public void onRequestFailed() {
        // requireContext throws IllegalStateException if the fragment is not attached when a
        // failure arrives.
        Toast.makeText(requireContext(), R.string.request_not_successful, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        Toast.makeText(requireContext(), throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override public void onRequestFailed(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override public void onRequestFailed(int messageResource) {
        // messageResource is treated as a string resource id and resolved by Toast.
        Toast.makeText(requireContext(), messageResource, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        // The done button stays INVISIBLE while the bar shows, which keeps its layout space;
        // hideProgress removes the bar with GONE.
        mBinding.doneButton.setVisibility(View.INVISIBLE);
        mBinding.progressBar6.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBinding.progressBar6.setVisibility(View.GONE);
        mBinding.doneButton.setVisibility(View.VISIBLE);
    }

    public interface ItemClickListener {
        void onItemClick(String plateNumber);
    }

    @Override
    public void onSuccessfulOrderCreated(OrderCreatedResponse response) {
        // A response can arrive after the sheet is gone; without an attached activity there is
        // nothing to dismiss or start from, so it returns.
        if (!isAdded() || getActivity() == null) {
            return;
        } else {
            dismiss();
            // Takes the last entry of order_status; Iterables.getLast throws
            // NoSuchElementException if that list is empty.
            OrderStatusModel orderStatusModel = Iterables.getLast(response.order_status);
            // The plate number comes from the text field, not from the response; the time is the
            // last status entry's created_at as text.
            startActivity(InspectionListActivity.newIntent(
                    getActivity(),
                    response.orderId,
                    mBinding.plateEditText.getText().toString(),
                    response.status,
                    response.inspectedBy,
                    orderStatusModel.created_at.toString())
            );
        }

    }
    @Override
    public void setPresenter(PlateNumberContract.Presenter presenter) {
        // Called from the PlateNumberPresenter constructor during onCreateView.
        mPresenter = presenter;
    }


}
