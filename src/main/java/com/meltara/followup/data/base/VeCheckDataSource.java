/*
 * Declares every remote operation the app's screens use, covering orders and inspections, tasks
 * and problems, attached files, login and user profile, password reset and statistics. No method
 * returns a value: each one hands its result to the ApiResponseCallback it is given, typed with
 * the model that call yields. Most write calls answer with an AddProblemResponse, and the profile
 * and password writes answer with a raw okhttp ResponseBody. Since it extends BaseDataSource, any
 * implementation must also provide cancelTasks.
 */
package com.meltara.followup.data.base;

import com.meltara.followup.data.model.ChangePasswordBody;
import com.meltara.followup.data.model.EditTaskRequest;
import com.meltara.followup.data.model.GeneralDataSerializer;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionOrdersModel;
import com.meltara.followup.data.model.InspectionTasksModel;
import com.meltara.followup.data.model.ResetPasswordBody;
import com.meltara.followup.data.model.ResetPasswordModel;
import com.meltara.followup.data.model.StatisticsModel;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.data.model.response.OrderCreatedResponse;
import com.meltara.followup.data.model.response.ResetPasswordResponse;
import com.meltara.followup.data.model.response.UserLoginResponse;
import com.meltara.followup.data.model.response.UserModel;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.requests.PlateNumberRequest;
import com.meltara.followup.data.requests.UserLoginRequest;

import java.util.List;

import okhttp3.ResponseBody;

public interface VeCheckDataSource extends BaseDataSource {

    void getLists(final ApiResponseCallback<List<InspectionListModel>> apiResponseCallback);
    /**
     * Takes a free-text query, a statuses string and a page number, and answers with an
     * InspectionOrdersModel rather than a bare list.
     */
    void searchLists(String query, String statuses, int page ,final ApiResponseCallback<InspectionOrdersModel> apiResponseCallback);
    void getInspectionLists(int id, final ApiResponseCallback<InspectionListModel> apiResponseCallback);
    void getInspectionListOrder(int id, final ApiResponseCallback<List<InspectionListModel>> apiResponseCallback);
    /**
     * The order comes back wrapped in GeneralDataSerializer, so callers unwrap the
     * InspectionListModel from it.
     */
    void getOrderDetails(int orderId, final ApiResponseCallback<GeneralDataSerializer<InspectionListModel>> apiResponseCallback);
    void searchServices(String query, final ApiResponseCallback<List<InspectionTasksModel>> apiResponseCallback);
    void createOrder(PlateNumberRequest plateNumber, final ApiResponseCallback<OrderCreatedResponse> apiResponseCallback);
    void deleteTask(int taskId, final ApiResponseCallback<AddProblemResponse> apiResponseCallback);
    void addTasks(EditTaskRequest editTaskRequest,final ApiResponseCallback<AddProblemResponse> apiResponseCallback);
    void createProblemRequest(AddNewProblemRequest addNewProblemRequest,final ApiResponseCallback<AddProblemResponse> apiResponseCallback);
    /**
     * Needs both the order id and the inspection id, in that order; both are plain ints, so
     * swapping them still compiles.
     */
    void deleteInspection(int order_id, int inspectionId, final ApiResponseCallback<AddProblemResponse> apiResponseCallback);
    /**
     * The id comes before the request body here.
     */
    void updateProblemRequest(int id, AddNewProblemRequest addNewProblemRequest,final ApiResponseCallback<AddProblemResponse> apiResponseCallback);
    /**
     * Unlike updateProblemRequest, the body comes before the id, so the two int-plus-body
     * signatures are easy to mix up.
     */
    void finishTask(AddNewProblemRequest addNewProblemRequest, int id,final ApiResponseCallback<AddProblemResponse> apiResponseCallback);
    void deleteFile(int fileId, final ApiResponseCallback<AddProblemResponse> apiResponseCallback);
    /**
     * The id comes first here as well, as in updateProblemRequest.
     */
    void putFilesToOrder(int id, AddNewProblemRequest addNewProblemRequest, final ApiResponseCallback<AddProblemResponse> apiResponseCallback);
    void finishInspection(AddNewProblemRequest addNewProblemRequest, final ApiResponseCallback<AddProblemResponse> apiResponseCallback);
    void checkInspectionOk(AddNewProblemRequest addNewProblemRequest, final ApiResponseCallback<AddProblemResponse> apiResponseCallback);

    /**
     * Login and logout both take a UserLoginRequest and both answer with a UserLoginResponse.
     */
    void login(UserLoginRequest userLoginRequest, ApiResponseCallback<UserLoginResponse> apiResponseCallback);
    void logout(UserLoginRequest userLoginRequest, ApiResponseCallback<UserLoginResponse> apiResponseCallback);
    /**
     * Like getOrderDetails, the user arrives wrapped in GeneralDataSerializer.
     */
    void getUser(int id, ApiResponseCallback<GeneralDataSerializer<UserModel>> apiResponseCallback);
    /**
     * Answers with the raw ResponseBody, so any parsing of the reply is left to the caller.
     */
    void editUser(UserModel userModel, ApiResponseCallback<ResponseBody> apiResponseCallback);

    /**
     * Takes only the email address and answers with a ResetPasswordModel.
     */
    void checkEmail(String email, ApiResponseCallback<ResetPasswordModel> apiResponseCallback);
    /**
     * Answers with the token and company id that setNewPassword later needs.
     */
    void sendCode(String code, String email, ApiResponseCallback<ResetPasswordResponse> apiResponseCallback);
    /**
     * Sends a ResetPasswordBody and answers with a raw ResponseBody.
     */
    void chooseEmail(ResetPasswordBody resetPasswordBody, ApiResponseCallback<ResponseBody> apiResponseCallback);
    /**
     * Needs the token and company id from sendCode's answer as well as the new password body.
     */
    void setNewPassword(ChangePasswordBody changePasswordBody, String token, String companyId,ApiResponseCallback<ResponseBody> apiResponseCallback);
    /**
     * Unlike setNewPassword, takes no token or company id, only the password body.
     */
    void changePassword(ChangePasswordBody changePasswordBody,ApiResponseCallback<ResponseBody> apiResponseCallback);

    /**
     * Takes the period to count: this_week, this_month or this_year.
     */
    void getStatistics(String filter, final ApiResponseCallback<StatisticsModel> apiResponseCallback);
}
