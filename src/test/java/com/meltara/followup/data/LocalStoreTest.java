/*
 * Exercises UserRepository and FiltersRepository against the Room store. Writes and deletes are
 * checked only after polling with waitUntil, because their effect shows up later than the call
 * that requested it.
 */
package com.meltara.followup.data;

import static org.junit.Assert.assertEquals;

import com.meltara.followup.Harness;
import com.meltara.followup.data.local.entity.FiltersEntity;
import com.meltara.followup.data.local.entity.UserEntity;
import com.meltara.followup.data.local.repository.FiltersRepository;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.StatusType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Room store behind the signed-in user and the saved status filters. */
public class LocalStoreTest extends Harness {

    @Test
    public void storingAUserReplacesTheOneBefore() {
        UserRepository users = UserRepository.getInstance(RuntimeEnvironment.getApplication());
        for (String email : new String[]{"first@workshop.test", "second@workshop.test"}) {
            UserEntity user = new UserEntity();
            user.setEmail(email);
            users.setLoggedInUser(user);
            // Waiting for each email before the next write keeps the two writes in order.
            waitUntil(() -> users.getFirstUser() != null && email.equals(users.getFirstUser().getEmail()));
        }
        // Only one row remains after two writes, so storing a user replaces the previous one.
        assertEquals(1, users.getAllUsersAsyncTask().size());
        users.deleteUsers();
        waitUntil(() -> users.getFirstUser() == null);
    }

    @Test
    public void filtersAreKeptPerStatusAndDeletedOneByOne() {
        FiltersRepository filters = FiltersRepository.getInstance(RuntimeEnvironment.getApplication());
        filters.setFilters(new FiltersEntity(StatusType.draft_status));
        filters.setFilters(new FiltersEntity(StatusType.accepted_status));
        // Draft is stored twice but only two entries result, so a second filter with the same
        // status does not add a row.
        filters.setFilters(new FiltersEntity(StatusType.draft_status));
        waitUntil(() -> filters.getAllFiltersAsyncTask().size() == 2);
        // Deleting by the draft status id leaves only the accepted entry, as the next assertion
        // checks.
        filters.deleteFiltersWithId(StatusType.draft_status.getId());
        waitUntil(() -> filters.getAllFiltersAsyncTask().size() == 1);
        assertEquals("accepted_status", filters.getAllFilters().get(0).getStatus());
        filters.deleteFilters();
        // After deleting all filters, getAllFilters answers null rather than an empty list.
        waitUntil(() -> filters.getAllFilters() == null);
    }
}
