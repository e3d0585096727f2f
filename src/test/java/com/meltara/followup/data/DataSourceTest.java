/*
 * Checks how VeCheckDataSourceImpl turns server answers into ApiResponseCallback calls, and what
 * its request objects keep. Outcome stores whichever callback arrives as one word, so each
 * assertion compares a single string. The login helper sends a real request to RestServer and
 * blocks until that word is set. The tests stop and restart the server through standIns, and the
 * token test stores a user through UserRepository before its second call, so the order of steps
 * matters.
 */
package com.meltara.followup.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.data.local.entity.UserEntity;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.StatisticsModel;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.UserLoginResponse;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;
import com.meltara.followup.data.requests.UserLoginRequest;
import com.meltara.followup.data.retrofit.RetrofitFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.RestServer;
import standin.StandIns;

/** How the remote data source maps HTTP results onto its callbacks, and what its requests carry. */
public class DataSourceTest extends Harness {

    /** Records the first callback as a word. */
    static class Outcome<T> implements ApiResponseCallback<T> {
        /**
         * Volatile because the callback may run on another thread than the one polling in await;
         * null until a callback arrives, which is what await waits on.
         */
        volatile String result;
        /**
         * Only set by onSuccessfulResponse, so it stays null after any failure.
         */
        T body;

        @Override public void onSuccessfulResponse(T response) { body = response; result = "success"; }
        @Override public void onFailure(String message) { result = "message " + message; }
        @Override public void onFailure(Throwable t) { result = "throwable " + t; }
        @Override public void onFailure() { result = "empty"; }
        /**
         * An error code becomes "resource " plus the resource id, e.g.
         * R.string.request_not_successful, which the tests build the same way to compare.
         */
        @Override public void onFailure(int errorCode) { result = "resource " + errorCode; }

        String await() {
            waitUntil(() -> result != null);
            return result;
        }
    }

    private final VeCheckDataSourceImpl source = VeCheckDataSourceImpl.getInstance(RuntimeEnvironment.getApplication());

    /**
     * The third request argument is null; the outcome is returned already settled, so callers can
     * read result and body directly.
     */
    private Outcome<UserLoginResponse> login(String password) {
        Outcome<UserLoginResponse> outcome = new Outcome<>();
        source.login(new UserLoginRequest(RestServer.EMAIL, password, null), outcome);
        outcome.await();
        return outcome;
    }

    @Test
    public void loginMapsSuccessRejectionAndAnUnreachableServer() throws Exception {
        Outcome<UserLoginResponse> ok = login(RestServer.PASSWORD);
        assertEquals("success", ok.result);
        assertTrue(RetrofitFactory.checkInternetAvailability());
        assertEquals(RestServer.COMPANY, ok.body.company.name);
        // A wrong password is reported through the error-code callback, not the message or
        // throwable ones.
        assertEquals("resource " + R.string.request_not_successful, login("wrong").result);
        // With the servers stopped, the same correct login is mapped to
        // trouble_connecting_to_internet; the servers are started again and the field reassigned
        // so the harness holds the running instance.
        standIns.stop();
        assertEquals("resource " + R.string.trouble_connecting_to_internet, login(RestServer.PASSWORD).result);
        standIns = StandIns.start();
    }

    @Test
    public void aChecklistRequestKeepsItsIdThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new AddNewProblemRequest(7, "Wipers", "Worn", new ArrayList<>()).writeToParcel(parcel, 0);
        // Rewinds to the start, or createFromParcel would read past the data just written.
        parcel.setDataPosition(0);
        assertEquals(7, AddNewProblemRequest.CREATOR.createFromParcel(parcel).checkListId);
        parcel.recycle();
    }

    @Test
    public void callsWithATokenNeedTheStoredUser() {
        Outcome<StatisticsModel> anonymous = new Outcome<>();
        source.getStatistics("this_week", anonymous);
        // Without a stored user, the token call fails with request_not_successful.
        assertEquals("resource " + R.string.request_not_successful, anonymous.await());

        UserRepository.getInstance(RuntimeEnvironment.getApplication())
                .setLoggedInUser(new UserEntity(login(RestServer.PASSWORD).body, null));
        // The user is stored asynchronously, so the second call waits until getFirstUser can see
        // it.
        waitUntil(() -> UserRepository.getInstance(RuntimeEnvironment.getApplication()).getFirstUser() != null);
        Outcome<StatisticsModel> signedIn = new Outcome<>();
        source.getStatistics("this_week", signedIn);
        assertEquals("success", signedIn.await());
    }
}
