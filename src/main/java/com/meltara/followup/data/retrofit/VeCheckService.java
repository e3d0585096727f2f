/*
 * Declares the backend's HTTP endpoints as Retrofit methods, each returning a Call that the caller
 * executes or enqueues. Paths are relative, so the full URL depends on which Retrofit instance
 * creates the proxy. Bodies and responses go through that instance's converter, except
 * ResponseBody results, which come back as the raw body.
 */
package com.meltara.followup.data.retrofit;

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
import com.meltara.followup.data.requests.PlateNumberRequest;
import com.meltara.followup.data.requests.UserLoginRequest;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VeCheckService {

    /**
     * The relative path has no leading slash, so it is appended to the base URL's path instead of
     * replacing it.
     */
    @POST("login")
    Call<UserLoginResponse> login(@Body UserLoginRequest loginBody);

    @POST("logout")
    Call<UserLoginResponse> logout(@Body UserLoginRequest loginBody);

    /**
     * Shares POST orders with createProblem; only the body and the expected response type differ.
     */
    @POST("orders")
    Call<GeneralDataSerializer<OrderCreatedResponse>> createOrder(@Body PlateNumberRequest plateBody);

    @GET("reset-password/check")
    Call<ResetPasswordModel> checkEmail(@Query("email") String email);

    @POST("reset-password")
    Call<ResponseBody> chooseEmail(@Body ResetPasswordBody resetPasswordBody);

    /**
     * Retrofit URL-encodes the code into the path and appends email as a query parameter.
     */
    @GET("reset-code/{code}")
    Call<ResetPasswordResponse> sendCode(@Path("code") String code, @Query("email") String email);

    /**
     * Puts the company id in the path itself, with the reset token after it.
     */
    @PUT("{companyId}/reset-password/{token}")
    Call<ResponseBody> setNewPassword(@Body ChangePasswordBody password, @Path("token") String token, @Path("companyId") String companyId);

    /**
     * Returns the unfiltered order list in a wrapper, unlike searchList, which returns the paged
     * InspectionOrdersModel.
     */
    @GET("orders")
    Call<GeneralDataSerializer<List<InspectionListModel>>> getLists();

    /**
     * A null search or status is left out of the query, while page is an int and so is always
     * sent.
     */
    @GET("orders")
    Call<InspectionOrdersModel> searchList(@Query("search") String search,@Query("status") String status,@Query("page") int page);

    @GET("inspections/order/{orderId}")
    Call<GeneralDataSerializer<List<InspectionListModel>>> getInspectionListsToDo(@Path("orderId") int orderId);

    @GET("orders/{orderId}")
    Call<GeneralDataSerializer<InspectionListModel>> getOrderDetails(@Path("orderId") int orderId);

    /**
     * Same request as getOrderDetails, returning the same wrapped model.
     */
    @GET("orders/{orderId}")
    Call<GeneralDataSerializer<InspectionListModel>> getInspectionLists(@Path("orderId") int orderId);

    @GET("statistics/employee")
    Call<StatisticsModel> getStatistics(@Query("filter") String filter);

    @GET("services")
    Call<GeneralDataSerializer<List<InspectionTasksModel>>> searchServices(@Query("search") String search);

    @POST("tasks")
    Call<GeneralDataSerializer<AddProblemResponse>> addTasks(@Body EditTaskRequest editTaskRequest);

    @POST("orders")
    Call<GeneralDataSerializer<AddProblemResponse>> createProblem(@Body AddNewProblemRequest problemRequest);

    /**
     * Updates one task by id with a PUT whose body reuses the problem request type.
     */
    @PUT("tasks/{taskId}")
    Call<GeneralDataSerializer<AddProblemResponse>> finishTask(@Body AddNewProblemRequest finishReq,@Path("taskId") int taskId);

    @POST("orders/status")
    Call<GeneralDataSerializer<AddProblemResponse>> finishInspection(@Body AddNewProblemRequest finishReq);

    @PUT("upload/files/{orderId}")
    Call<GeneralDataSerializer<AddProblemResponse>> putFilesToOrder(@Path("orderId")int orderId,@Body AddNewProblemRequest editRequest);

    /**
     * The {orders} placeholder is filled from orderID, and the response here is not wrapped in
     * GeneralDataSerializer.
     */
    @PUT("orders/{orders}")
    Call<AddProblemResponse> updateProblem(@Path("orders")int orderID, @Body AddNewProblemRequest editRequest);

    /**
     * A DELETE identified only by the order_id and inspection_id query parameters, with no path
     * id.
     */
    @DELETE("inspections/order/item")
    Call<GeneralDataSerializer<AddProblemResponse>> deleteInspection(@Query("order_id") int orderId, @Query("inspection_id") int inspectId);

    @DELETE("tasks/{taskId}")
    Call<GeneralDataSerializer<AddProblemResponse>> deleteTask(@Path("taskId") int taskId);

    @PUT("users/account/change_password")
    Call<ResponseBody> changePassword(@Body ChangePasswordBody password);

    @GET("users/{userId}")
    Call<GeneralDataSerializer<UserModel>> getUser(@Path("userId") int userId);

    @PUT("users/account/edit")
    Call<ResponseBody> editUser(@Body UserModel userModel);

    @DELETE("files/{fileId}")
    Call<GeneralDataSerializer<AddProblemResponse>> deleteFile(@Path("fileId") int fileId);
}
