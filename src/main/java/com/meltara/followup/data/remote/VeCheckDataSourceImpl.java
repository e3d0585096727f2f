/*
 * Wraps the app's Retrofit HTTP endpoints behind the VeCheckDataSource interface and turns each
 * HTTP outcome into a call on an ApiResponseCallback. Each public method builds a Call through
 * RetrofitFactory, stores it in a field, enqueues it, and answers later from a Retrofit callback.
 * A non-2xx status or a null body becomes an onFailure overload, and a transport error goes to
 * ErrorUtils.showError. Otherwise the body, or for many GeneralDataSerializer endpoints its
 * getData() value, goes to onSuccessfulResponse. Several methods share a field, so a field holds
 * only the latest call of its group, and cancelTasks can reach only what the fields hold when it
 * runs.
 */
package com.meltara.followup.data.remote;

import android.content.Context;
import android.util.Log;

import com.meltara.followup.R;
import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.model.ChangePasswordBody;
import com.meltara.followup.data.model.EditTaskRequest;
import com.meltara.followup.data.model.GeneralDataSerializer;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionOrdersModel;
import com.meltara.followup.data.model.InspectionTasksModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.data.model.ResetPasswordBody;
import com.meltara.followup.data.model.ResetPasswordModel;
import com.meltara.followup.data.model.StatisticsModel;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.data.model.response.OrderCreatedResponse;
import com.meltara.followup.data.model.response.ResetPasswordResponse;
import com.meltara.followup.data.model.response.UserLoginResponse;
import com.meltara.followup.data.model.response.UserModel;
import com.meltara.followup.data.requests.PlateNumberRequest;
import com.meltara.followup.data.requests.UserLoginRequest;
import com.meltara.followup.data.retrofit.RetrofitFactory;
import com.meltara.followup.data.retrofit.VeCheckService;
import com.meltara.followup.utils.CommonUtils;
import com.meltara.followup.utils.ErrorUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one Context and a set of Call references. A field is overwritten each time a method that
 * uses it runs, so at any moment it points at the newest call of its group. Older calls keep
 * running without a reference.
 */
public class VeCheckDataSourceImpl implements VeCheckDataSource {

    /**
     * Log tag for the debug line written when a successful response arrives with no body.
     */
    private static final String TAG = "VeCheckDataSource";
    /**
     * Handed to every RetrofitFactory.call or callLogin invocation and held for the lifetime of
     * the instance.
     */
    private Context mContext;
    /**
     * Shared by login and logout. Starting either one while the other is pending replaces the
     * reference, but the earlier call still runs and still reaches its own callback.
     */
    private Call<UserLoginResponse> mProfileService;
    /**
     * Shared by getLists and getInspectionListOrder, which both expect a GeneralDataSerializer
     * around a list of InspectionListModel.
     */
    private Call<GeneralDataSerializer<List<InspectionListModel>>> mInspectionOrders;
    private Call<GeneralDataSerializer<List<InspectionToDoSelected>>> mInspectionOpenOrders;
    /**
     * Assigned only by getInspectionLists.
     */
    private Call<GeneralDataSerializer<InspectionListModel>> mInspectionList;
    /**
     * Assigned only by searchLists. Its response type is InspectionOrdersModel itself, not a
     * GeneralDataSerializer.
     */
    private Call<InspectionOrdersModel> mGetOrders;
    /**
     * Assigned only by getOrderDetails. It has the same response type as mInspectionList but is
     * kept in its own field.
     */
    private Call<GeneralDataSerializer<InspectionListModel>> mOrderDetails;
    /**
     * Assigned only by createOrder.
     */
    private Call<GeneralDataSerializer<OrderCreatedResponse>> mCreateOrders;
    /**
     * Shared by eight methods: createProblemRequest, checkInspectionOk, finishInspection,
     * finishTask, deleteTask, deleteInspection, deleteFile and putFilesToOrder. Only the most
     * recent of them is referenced here.
     */
    private Call<GeneralDataSerializer<AddProblemResponse>> mCreateProblem;
    /**
     * Assigned only by addTasks, though its type matches mCreateProblem.
     */
    private Call<GeneralDataSerializer<AddProblemResponse>> mAddTasks;
    /**
     * Assigned only by updateProblemRequest, whose response is a bare AddProblemResponse instead
     * of a wrapped one.
     */
    private Call<AddProblemResponse> mUpdateProblem;
    /**
     * Assigned only by searchServices.
     */
    private Call<GeneralDataSerializer<List<InspectionTasksModel>>> mSearchServices;
    /**
     * Assigned only by getUser.
     */
    private Call<GeneralDataSerializer<UserModel>> mUserProfileCall;
    /**
     * Shared by editUser, changePassword, chooseEmail and setNewPassword. All four use
     * getVoidCallback, so their replies are passed on as raw ResponseBody objects.
     */
    private Call<ResponseBody> mVoidCall;
    /**
     * Assigned only by getStatistics.
     */
    private Call<StatisticsModel> mStatisticsCall;
    /**
     * Assigned only by checkEmail.
     */
    private Call<ResetPasswordModel> resetPasswordModelCall;
    /**
     * Assigned only by sendCode.
     */
    private Call<ResetPasswordResponse> responseCall;


    /**
     * Only stores the context. Instances come from getInstance because the constructor is private.
     */
    private VeCheckDataSourceImpl(Context context) {
        this.mContext = context;
    }

    /**
     * Returns a new instance on every call, so the Call fields are never shared between instances.
     * cancelTasks on one instance does not touch calls started through another.
     */
    public static VeCheckDataSourceImpl getInstance(Context context) {
        return new VeCheckDataSourceImpl(context);
    }

    /**
     * Sends the login request and reports a UserLoginResponse. Every non-2xx status ends in
     * onFailure with the same string resource id, whether or not it is a 401.
     */
    @Override
    public void login(UserLoginRequest user, final ApiResponseCallback<UserLoginResponse> apiResponseCallback) {
        // Built through RetrofitFactory.callLogin, as are checkEmail, chooseEmail, sendCode and
        // setNewPassword. Every other method uses RetrofitFactory.call.
        mProfileService = RetrofitFactory.callLogin(VeCheckService.class, mContext).login(user);
        // enqueue returns at once. The result arrives later in one of the two overridden methods
        // below, never in the caller's stack.
        mProfileService.enqueue(new Callback<UserLoginResponse>() {
            @Override
            public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                // isSuccessful is true only for codes 200 to 299. For example, a 401 goes through
                // the inner branch and a 500 through the outer line, and both send
                // R.string.request_not_successful.
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                // The body can be null even after a 2xx status. Retrofit gives a null body for 204
                // and 205 replies, for instance, and that case is caught below.
                UserLoginResponse result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    // The no-argument onFailure overload is used when there is nothing to report,
                    // after a debug log line.
                    apiResponseCallback.onFailure();
                    return;
                }
                // The whole UserLoginResponse is forwarded. Nothing is unwrapped because the
                // endpoint is not typed with GeneralDataSerializer.
                apiResponseCallback.onSuccessfulResponse(result);
            }

            @Override
            public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                // Reached when no HTTP response was obtained at all. The call and the throwable go
                // to ErrorUtils.showError, which is given the same callback to report through.
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }
    /**
     * Same status and body handling as login, but built through RetrofitFactory.call. It also
     * writes mProfileService, so a logout started while a login is pending takes over that field.
     */
    @Override
    public void logout(UserLoginRequest user, final ApiResponseCallback<UserLoginResponse> apiResponseCallback) {
        mProfileService = RetrofitFactory.call(VeCheckService.class, mContext).logout(user);
        mProfileService.enqueue(new Callback<UserLoginResponse>() {
            @Override
            public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                UserLoginResponse result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result);
            }

            @Override
            public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }

    /**
     * Fetches the list endpoint and forwards the unwrapped list. Unlike most methods here, a
     * non-401 error is reported as literal text rather than a resource id.
     */
    @Override
    public void getLists(final ApiResponseCallback<List<InspectionListModel>> apiResponseCallback) {
        mInspectionOrders = RetrofitFactory.call(VeCheckService.class, mContext).getLists();
        mInspectionOrders.enqueue(new Callback<GeneralDataSerializer<List<InspectionListModel>>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<List<InspectionListModel>>> call, Response<GeneralDataSerializer<List<InspectionListModel>>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        // A 401 sends the resource id, for example R.string.request_not_successful
                        // for status 401.
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    // Uses the String overload of onFailure. A 404 or a 500, for example, both
                    // produce onFailure with the text "Fail request".
                    apiResponseCallback.onFailure("Fail request");
                    return;
                }
                GeneralDataSerializer<List<InspectionListModel>> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }

                // Only the data part of the wrapper is passed on. Whatever getData returns, null
                // included, is forwarded without a check.
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(Call<GeneralDataSerializer<List<InspectionListModel>>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }

    /**
     * Sends key, status and page unchanged to searchList. A successful InspectionOrdersModel is
     * forwarded whole, with no getData step, because the endpoint is not wrapped.
     */
    @Override
    public void searchLists(String key, String status, int page, final ApiResponseCallback<InspectionOrdersModel> apiResponseCallback) {
        mGetOrders = RetrofitFactory.call(VeCheckService.class, mContext).searchList(key, status, page);
        mGetOrders.enqueue(new Callback<InspectionOrdersModel>() {
            @Override
            public void onResponse(Call<InspectionOrdersModel> call, Response<InspectionOrdersModel> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    // Same literal failure text as getLists. The two methods differ from the rest
                    // of the class here.
                    apiResponseCallback.onFailure("Fail request");
                    return;
                }
                InspectionOrdersModel result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }

                apiResponseCallback.onSuccessfulResponse(result);
            }

            @Override
            public void onFailure(Call<InspectionOrdersModel> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }


    /**
     * Requests the inspection data for one orderId. The single InspectionListModel taken from the
     * wrapper is forwarded, and both error branches send the resource id.
     */
    @Override
    public void getInspectionLists(int orderId, final ApiResponseCallback<InspectionListModel> apiResponseCallback) {
        mInspectionList = RetrofitFactory.call(VeCheckService.class, mContext).getInspectionLists(orderId);
        mInspectionList.enqueue(new Callback<GeneralDataSerializer<InspectionListModel>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<InspectionListModel>> call, Response<GeneralDataSerializer<InspectionListModel>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<InspectionListModel> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                // Unwraps with getData, unlike getOrderDetails, which receives the same wrapper
                // type and passes it on intact.
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(Call<GeneralDataSerializer<InspectionListModel>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }


    /**
     * Fetches order details for orderId and hands the GeneralDataSerializer itself to the caller,
     * leaving unwrapping to the receiving side.
     */
    @Override
    public void getOrderDetails(final int orderId, final ApiResponseCallback<GeneralDataSerializer<InspectionListModel>> apiResponseCallback) {
        mOrderDetails = RetrofitFactory.call(VeCheckService.class, mContext).getOrderDetails(orderId);
        mOrderDetails.enqueue(new Callback<GeneralDataSerializer<InspectionListModel>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<InspectionListModel>> call, Response<GeneralDataSerializer<InspectionListModel>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<InspectionListModel> result = response.body();

                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                // The wrapper, not result.getData(), reaches onSuccessfulResponse, which matches
                // this method's callback type.
                apiResponseCallback.onSuccessfulResponse(result);
            }

            @Override
            public void onFailure(Call<GeneralDataSerializer<InspectionListModel>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }


    /**
     * Posts a PlateNumberRequest to create an order and forwards the OrderCreatedResponse from the
     * wrapper's data.
     */
    @Override
    public void createOrder(PlateNumberRequest orderRequest, final ApiResponseCallback<OrderCreatedResponse> apiResponseCallback) {
        mCreateOrders = RetrofitFactory.call(VeCheckService.class, mContext).createOrder(orderRequest);
        mCreateOrders.enqueue(new Callback<GeneralDataSerializer<OrderCreatedResponse>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<OrderCreatedResponse>> call, Response<GeneralDataSerializer<OrderCreatedResponse>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<OrderCreatedResponse> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                // getData is read only after the null-body check above, so result is non-null
                // here.
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(Call<GeneralDataSerializer<OrderCreatedResponse>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);

            }
        });
    }

    /**
     * Uses the getInspectionListsToDo endpoint for one orderId. Because it writes
     * mInspectionOrders, running it after getLists replaces getLists' reference in that field.
     */
    @Override
    public void getInspectionListOrder(int orderId, final ApiResponseCallback<List<InspectionListModel>> apiResponseCallback) {
        // Overwrites the call that getLists may have stored, so cancelTasks afterwards reaches
        // only this one.
        mInspectionOrders = RetrofitFactory.call(VeCheckService.class, mContext).getInspectionListsToDo(orderId);
        mInspectionOrders.enqueue(new Callback<GeneralDataSerializer<List<InspectionListModel>>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<List<InspectionListModel>>> call, Response<GeneralDataSerializer<List<InspectionListModel>>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<List<InspectionListModel>> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }

                // Forwards the unwrapped list as getLists does, but failures always use the
                // resource id.
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(Call<GeneralDataSerializer<List<InspectionListModel>>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }

    /**
     * Posts a new problem and reports the AddProblemResponse held in the wrapper's data.
     */
    @Override
    public void createProblemRequest(
            AddNewProblemRequest addNewProblemRequest,
            final ApiResponseCallback<AddProblemResponse> apiResponseCallback) {
        // Written into the field shared by seven other methods, so only the newest of those eight
        // calls stays referenced.
        mCreateProblem = RetrofitFactory.call(VeCheckService.class, mContext).createProblem(addNewProblemRequest);
        mCreateProblem.enqueue(new Callback<GeneralDataSerializer<AddProblemResponse>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<AddProblemResponse>> call, Response<GeneralDataSerializer<AddProblemResponse>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<AddProblemResponse> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                // Both the HTTP status and the body were checked before getData is read.
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(
                    Call<GeneralDataSerializer<AddProblemResponse>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }

    /**
     * The call is kept in mAddTasks, which cancelTasks never cancels.
     */
    @Override
    public void addTasks(EditTaskRequest editTaskRequest, final ApiResponseCallback<AddProblemResponse> apiResponseCallback) {
        // Sends the EditTaskRequest to addTasks. Handling is the same as createProblemRequest:
        // both error branches send the resource id, a null body gives onFailure(), otherwise the
        // data is forwarded.
        mAddTasks = RetrofitFactory.call(VeCheckService.class, mContext).addTasks(editTaskRequest);
        mAddTasks.enqueue(new Callback<GeneralDataSerializer<AddProblemResponse>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<AddProblemResponse>> call, Response<GeneralDataSerializer<AddProblemResponse>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<AddProblemResponse> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(
                    Call<GeneralDataSerializer<AddProblemResponse>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);            }
        });
    }

    /**
     * Issues the same createProblem request with the same response handling as
     * createProblemRequest. For the same AddNewProblemRequest, both methods reach the callback in
     * the same way.
     */
    @Override
    public void checkInspectionOk(
            AddNewProblemRequest addNewProblemRequest,
            final ApiResponseCallback<AddProblemResponse> apiResponseCallback) {
        // Replaces whichever of the eight mCreateProblem users ran last.
        mCreateProblem = RetrofitFactory.call(VeCheckService.class, mContext).createProblem(addNewProblemRequest);
        mCreateProblem.enqueue(new Callback<GeneralDataSerializer<AddProblemResponse>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<AddProblemResponse>> call, Response<GeneralDataSerializer<AddProblemResponse>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<AddProblemResponse> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(
                    Call<GeneralDataSerializer<AddProblemResponse>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);            }
        });
    }

    /**
     * Posts the AddNewProblemRequest to the finishInspection endpoint and forwards the unwrapped
     * AddProblemResponse.
     */
    @Override
    public void finishInspection(
            AddNewProblemRequest addNewProblemRequest,
            final ApiResponseCallback<AddProblemResponse> apiResponseCallback) {
        // Shares mCreateProblem with the other problem, task and file methods.
        mCreateProblem = RetrofitFactory.call(VeCheckService.class, mContext).finishInspection(addNewProblemRequest);
        mCreateProblem.enqueue(new Callback<GeneralDataSerializer<AddProblemResponse>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<AddProblemResponse>> call, Response<GeneralDataSerializer<AddProblemResponse>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<AddProblemResponse> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(
                    Call<GeneralDataSerializer<AddProblemResponse>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);            }
        });
    }


    /**
     * Passes both the request body and taskId to finishTask. The response handling matches the
     * other mCreateProblem methods.
     */
    @Override
    public void finishTask(
            AddNewProblemRequest addNewProblemRequest, int taskId,
            final ApiResponseCallback<AddProblemResponse> apiResponseCallback) {
        // The taskId goes to the service method alongside the body. How it is placed in the
        // request is set by VeCheckService.
        mCreateProblem = RetrofitFactory.call(VeCheckService.class, mContext).finishTask(addNewProblemRequest, taskId);
        mCreateProblem.enqueue(new Callback<GeneralDataSerializer<AddProblemResponse>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<AddProblemResponse>> call, Response<GeneralDataSerializer<AddProblemResponse>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<AddProblemResponse> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(
                    Call<GeneralDataSerializer<AddProblemResponse>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);            }
        });
    }


    /**
     * Sends orderId and the request to updateProblem. The endpoint returns an unwrapped
     * AddProblemResponse, so the body itself is forwarded.
     */
    @Override
    public void updateProblemRequest(int orderId,
            AddNewProblemRequest addNewProblemRequest,
            final ApiResponseCallback<AddProblemResponse> apiResponseCallback) {
        mUpdateProblem = RetrofitFactory.call(VeCheckService.class, mContext).updateProblem(orderId, addNewProblemRequest);
        mUpdateProblem.enqueue(new Callback<AddProblemResponse>() {
            @Override
            public void onResponse(Call<AddProblemResponse> call, Response<AddProblemResponse> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                AddProblemResponse result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                // No getData here, because the Call is typed with AddProblemResponse directly, not
                // GeneralDataSerializer.
                apiResponseCallback.onSuccessfulResponse(result);
            }

            @Override
            public void onFailure(Call<AddProblemResponse> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }

    /**
     * Sends the search text unchanged and forwards the list of InspectionTasksModel taken from the
     * wrapper.
     */
    @Override
    public void searchServices(String search, final ApiResponseCallback<List<InspectionTasksModel>> apiResponseCallback) {
        mSearchServices = RetrofitFactory.call(VeCheckService.class, mContext).searchServices(search);
        mSearchServices.enqueue(new Callback<GeneralDataSerializer<List<InspectionTasksModel>>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<List<InspectionTasksModel>>> call, Response<GeneralDataSerializer<List<InspectionTasksModel>>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<List<InspectionTasksModel>> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                // As in the other list methods, a null getData value is forwarded unchanged.
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(Call<GeneralDataSerializer<List<InspectionTasksModel>>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }

    /**
     * Only taskId is sent. A successful reply must still carry a body parsable as the wrapper,
     * since a null body leads to onFailure().
     */
    @Override
    public void deleteTask(int taskId, final ApiResponseCallback<AddProblemResponse> apiResponseCallback) {
        // Shares mCreateProblem, so deleting a task while another problem call is pending takes
        // over the field.
        mCreateProblem = RetrofitFactory.call(VeCheckService.class, mContext).deleteTask(taskId);
        mCreateProblem.enqueue(new Callback<GeneralDataSerializer<AddProblemResponse>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<AddProblemResponse>> call, Response<GeneralDataSerializer<AddProblemResponse>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<AddProblemResponse> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(
                    Call<GeneralDataSerializer<AddProblemResponse>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);            }
        });
    }

    /**
     * Sends orderId and inspectionId together. Handling is the same as deleteTask.
     */
    @Override
    public void deleteInspection(int orderId, int inspectionId, final ApiResponseCallback<AddProblemResponse> apiResponseCallback) {
        mCreateProblem = RetrofitFactory.call(VeCheckService.class, mContext).deleteInspection(orderId, inspectionId);
        mCreateProblem.enqueue(new Callback<GeneralDataSerializer<AddProblemResponse>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<AddProblemResponse>> call, Response<GeneralDataSerializer<AddProblemResponse>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<AddProblemResponse> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(
                    Call<GeneralDataSerializer<AddProblemResponse>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);            }
        });
    }

    /**
     * Sends only fileId and parses the same wrapped AddProblemResponse as the other delete
     * methods.
     */
    @Override
    public void deleteFile(int fileId, final ApiResponseCallback<AddProblemResponse> apiResponseCallback) {
        mCreateProblem = RetrofitFactory.call(VeCheckService.class, mContext).deleteFile(fileId);
        mCreateProblem.enqueue(new Callback<GeneralDataSerializer<AddProblemResponse>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<AddProblemResponse>> call, Response<GeneralDataSerializer<AddProblemResponse>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<AddProblemResponse> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(
                    Call<GeneralDataSerializer<AddProblemResponse>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);            }
        });
    }

    /**
     * Sends orderId with the AddNewProblemRequest to putFilesToOrder and forwards the unwrapped
     * AddProblemResponse.
     */
    @Override
    public void putFilesToOrder(
            int orderId, AddNewProblemRequest addNewProblemRequest, final ApiResponseCallback<AddProblemResponse> apiResponseCallback) {
        mCreateProblem = RetrofitFactory.call(VeCheckService.class, mContext).putFilesToOrder(orderId, addNewProblemRequest);
        mCreateProblem.enqueue(new Callback<GeneralDataSerializer<AddProblemResponse>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<AddProblemResponse>> call, Response<GeneralDataSerializer<AddProblemResponse>> response) {
                if (!response.isSuccessful()) {
                    if(response.code() == 401) {
                        apiResponseCallback.onFailure(R.string.request_not_successful);
                        return;
                    }
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                GeneralDataSerializer<AddProblemResponse> result = response.body();
                if (result == null) {
                    Log.d(TAG, "onResponse: user is null");
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result.getData());
            }

            @Override
            public void onFailure(
                    Call<GeneralDataSerializer<AddProblemResponse>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);            }
        });
    }

    /**
     * Fetches the user for the given id and forwards the whole GeneralDataSerializer. It has no
     * separate 401 branch and logs nothing on a null body.
     */
    @Override
    public void getUser(int id, final ApiResponseCallback<GeneralDataSerializer<UserModel>> apiResponseCallback) {
        mUserProfileCall = RetrofitFactory.call(VeCheckService.class, mContext).getUser(id);
        mUserProfileCall.enqueue(new Callback<GeneralDataSerializer<UserModel>>() {
            @Override
            public void onResponse(Call<GeneralDataSerializer<UserModel>> call, Response<GeneralDataSerializer<UserModel>> response) {
                if (!response.isSuccessful()) {
                    // Every non-2xx status, 401 included, lands on this single line.
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }

                GeneralDataSerializer<UserModel> result = response.body();
                if (result == null) {
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result);
            }

            @Override
            public void onFailure(Call<GeneralDataSerializer<UserModel>> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }

    /**
     * Sends the UserModel to editUser. The raw ResponseBody is handed on through the shared
     * callback built by getVoidCallback.
     */
    @Override
    public void editUser(UserModel userModel, final ApiResponseCallback<ResponseBody> apiResponseCallback) {
        mVoidCall = RetrofitFactory.call(VeCheckService.class, mContext).editUser(userModel);
        // A new callback object is built for each request, bound to this method's
        // ApiResponseCallback.
        mVoidCall.enqueue(getVoidCallback(apiResponseCallback));
    }

    /**
     * Same path as editUser but for a ChangePasswordBody. It also writes mVoidCall, replacing any
     * pending editUser, chooseEmail or setNewPassword reference.
     */
    @Override
    public void changePassword(ChangePasswordBody body, final ApiResponseCallback<ResponseBody> apiResponseCallback) {
        mVoidCall = RetrofitFactory.call(VeCheckService.class, mContext).changePassword(body);
        mVoidCall.enqueue(getVoidCallback(apiResponseCallback));
    }

    /**
     * Passes filterBy unchanged and forwards the bare StatisticsModel. Failures follow the
     * single-branch pattern used by getUser.
     */
    @Override
    public void getStatistics(String filterBy, final ApiResponseCallback<StatisticsModel> apiResponseCallback) {
        mStatisticsCall = RetrofitFactory.call(VeCheckService.class, mContext).getStatistics(filterBy);
        mStatisticsCall.enqueue(new Callback<StatisticsModel>() {
            @Override
            public void onResponse(Call<StatisticsModel> call, Response<StatisticsModel> response) {
                if (!response.isSuccessful()) {
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }

                StatisticsModel result = response.body();
                if (result == null) {
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result);
            }

            @Override
            public void onFailure(Call<StatisticsModel> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }

    /**
     * Looks up the email through the callLogin service and forwards the bare ResetPasswordModel.
     * It is kept in its own field, outside the set that cancelTasks handles.
     */
    @Override
    public void checkEmail(String email, final ApiResponseCallback<ResetPasswordModel> apiResponseCallback) {
        resetPasswordModelCall = RetrofitFactory.callLogin(VeCheckService.class, mContext).checkEmail(email);
        resetPasswordModelCall.enqueue(new Callback<ResetPasswordModel>() {
            @Override
            public void onResponse(Call<ResetPasswordModel> call, Response<ResetPasswordModel> response) {
                if (!response.isSuccessful()) {
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }

                ResetPasswordModel result = response.body();
                if (result == null) {
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result);
            }

            @Override
            public void onFailure(Call<ResetPasswordModel> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }

    /**
     * Sends the ResetPasswordBody through the callLogin service. The reply is handled by
     * getVoidCallback like the other raw-body methods.
     */
    @Override
    public void chooseEmail(ResetPasswordBody resetPasswordBody,final ApiResponseCallback<ResponseBody> apiResponseCallback) {
        mVoidCall = RetrofitFactory.callLogin(VeCheckService.class, mContext).chooseEmail(resetPasswordBody);
        mVoidCall.enqueue(getVoidCallback(apiResponseCallback));
    }

    /**
     * Sends code and email through the callLogin service and forwards the bare
     * ResetPasswordResponse. A null body gives onFailure() with no log line.
     */
    @Override
    public void sendCode(String code, String email, final ApiResponseCallback<ResetPasswordResponse> apiResponseCallback) {
        responseCall = RetrofitFactory.callLogin(VeCheckService.class, mContext).sendCode(code, email);
        responseCall.enqueue(new Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
                if (!response.isSuccessful()) {
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                ResetPasswordResponse result = response.body();
                if (result == null) {
                    apiResponseCallback.onFailure();
                    return;
                }
                apiResponseCallback.onSuccessfulResponse(result);
            }
            @Override
            public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        });
    }

    /**
     * Sends the body, token and companyId through the callLogin service. It shares mVoidCall and
     * getVoidCallback with editUser, changePassword and chooseEmail.
     */
    @Override
    public void setNewPassword(ChangePasswordBody body, String token, String companyId,final ApiResponseCallback<ResponseBody> apiResponseCallback) {
        mVoidCall = RetrofitFactory.callLogin(VeCheckService.class, mContext).setNewPassword(body, token, companyId);
        mVoidCall.enqueue(getVoidCallback(apiResponseCallback));
    }

    /**
     * Builds the Retrofit callback used by the four methods that expect a raw ResponseBody. Unlike
     * the typed callbacks above, it has no null-body check.
     */
    private Callback<ResponseBody> getVoidCallback(final ApiResponseCallback<ResponseBody> apiResponseCallback){
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // No 401 branch. Any status outside 200 to 299 sends the resource id.
                if (!response.isSuccessful()) {
                    apiResponseCallback.onFailure(R.string.request_not_successful);
                    return;
                }
                // A null body is forwarded as is. For example, a 204 reply to changePassword
                // reaches onSuccessfulResponse with null, while a 204 to a typed method such as
                // deleteTask ends in onFailure().
                apiResponseCallback.onSuccessfulResponse(response.body());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport errors take the same ErrorUtils.showError path as in every typed
                // callback.
                ErrorUtils.showError(call, t, apiResponseCallback);
            }
        };
    }

    /**
     * Cancels only the calls whose references are in mProfileService, mInspectionOrders,
     * mCreateOrders, mOrderDetails, mVoidCall and responseCall at this moment. That covers the
     * latest login or logout, the latest getLists or getInspectionListOrder, the latest
     * createOrder, the latest getOrderDetails, the latest editUser, changePassword, chooseEmail or
     * setNewPassword, and the latest sendCode. Calls held in the other fields keep running and
     * still reach their callbacks. A cancelled enqueued call ends in onFailure with an
     * IOException, so ErrorUtils.showError still runs for it. Cancelling a call that has already
     * finished has no effect.
     */
    @Override
    public void cancelTasks() {
        // Each field is passed as it stands. A field whose method has never run on this instance
        // is still null, so CommonUtils.cancelTask receives null for it.
        CommonUtils.cancelTask(mProfileService);
        CommonUtils.cancelTask(mInspectionOrders);
        CommonUtils.cancelTask(mCreateOrders);
        CommonUtils.cancelTask(mOrderDetails);
        CommonUtils.cancelTask(mVoidCall);
        // Only calls started through this instance are affected, because each getInstance call
        // creates separate fields.
        CommonUtils.cancelTask(responseCall);

    }
}
