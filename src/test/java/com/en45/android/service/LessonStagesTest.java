/*
 * Records stage passes for the lesson at coordinates (2, 1, 1) and checks how StubServer turns
 * them into stage and lesson rates. Stage 1 is passed at 40 and then at 90, stage 2 at 60, and
 * stage 3 never. The three stages therefore rate 90, 60 and 0, and the lesson rates their mean,
 * (90 + 60 + 0) / 3 = 50. Stage 2's 60 is never checked directly, but it is what makes that mean
 * 50.
 */
package com.en45.android.service;

import static org.junit.Assert.assertEquals;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.Api.ViewModels.LessonViewModel;
import com.en45.android.Api.ViewModels.StageViewModel;
import com.en45.android.StubServer;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;

import org.junit.Test;

import java.util.ArrayList;

public class LessonStagesTest {
    @Test
    public void aLessonsRateIsTheMeanOfItsStagesPassedRates() throws Exception {
        String token = "bearer " + StubServer.signUp("09120000201", "secret1").getMessage();
        ContentService api = new ApiClient().getClient().create(ContentService.class);
        // A pass for stage 9, beyond the three stages getStages returns, gets status "1"; the loop
        // below ignores its own results.
        assertEquals("1", StubServer.<BaseViewModel>call(cb -> api.saveStagePass(token, "en-US", 2, 1, 1, 1, 9, 90, 1L).enqueue(cb)).body().getStatus());
        for (int[] pass : new int[][]{{1, 1, 40}, {1, 1, 90}, {1, 2, 60}})
            StubServer.<BaseViewModel>call(cb -> api.saveStagePass(token, "en-US", 2, 1, 1, pass[0], pass[1], pass[2], 1L).enqueue(cb));

        ArrayList<StageViewModel> stages = StubServer.<ArrayList<StageViewModel>>call(cb -> api.getStages(token, "en-US", 2, 1, 1).enqueue(cb)).body();
        assertEquals(3, stages.size());
        // Stage 1 got 40 and then 90, and 90 is both the higher and the later rate, so either rule
        // satisfies this line.
        assertEquals(90, (int) stages.get(0).getRate());
        assertEquals(0, (int) stages.get(2).getRate());
        StageViewModel second = stages.get(1);
        ArrayList<ItemViewModel> items = StubServer.<ArrayList<ItemViewModel>>call(cb -> api.getItems(token, "en-US", second.getLevelNo(),
                second.getUnitNo(), second.getLessonno(), second.getSubjectno(), second.getStageNo(), 1L).enqueue(cb)).body();
        assertEquals(121, (int) items.get(0).getItemCod());

        LessonViewModel lessons = StubServer.<LessonViewModel>call(cb -> new LessonService().fetchLesson(token, "en-US", "2", cb)).body();
        assertEquals(50, (int) lessons.getLessonModel().get(0).getRate());
        // The lesson at index 2 of level "2" stays locked.
        assertEquals(1, (int) lessons.getLessonModel().get(2).getIsLock());
    }
}
