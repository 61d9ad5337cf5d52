// Stand-in for the app's REST server (stubs/api-server): the ApplicationReports/* endpoints of
// network/UserService.java, xp, lessons and minutes per day summed from the stage passes it records.
package com.en45.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.en45.stub.Router.answer;

public class Reports {
    private record Pass(String userId, LocalDate day, String lesson, int xp, double minutes) {
    }

    private final List<Pass> passes = new ArrayList<>();

    Reports(Router router) {
        router.on("GET", "ApplicationReports/getLastWeekActivity", r -> {
            String userId = r.user().userId;
            List<Map<String, Object>> days = new ArrayList<>();
            for (int day = 6; day >= 0; day--) {
                Map<String, Object> row = totals(userId, day, day + 1);
                row.put("date", LocalDate.now().minusDays(day).toString());
                days.add(row);
            }
            Map<String, Object> sum = totals(userId, 0, 7);
            Map<String, Object> answer = answer("0", "");
            answer.put("sumXp", sum.get("xp"));
            answer.put("sumTime", sum.get("time"));
            answer.put("sumTimeStr", sum.get("timeStr"));
            answer.put("sumLesson", sum.get("lesson"));
            answer.put("reportsLastWeekActivity", days);
            return answer;
        });
        router.on("GET", "ApplicationReports/getAllActivity/{fromDay}/{toDay}", r -> {
            Map<String, Object> answer = answer("0", "");
            answer.put("reportsAllActivity", totals(r.user().userId,
                    Integer.parseInt(r.param("fromDay")), Integer.parseInt(r.param("toDay"))));
            return answer;
        });
    }

    /**
     * Records that the user passed a stage today: the xp it earned, the minutes spent on it and the
     * lesson it belongs to (e.g. "level/unit/lesson"). ApplicationItems/saveStagePass calls this.
     */
    public synchronized void recordStagePass(Users.User user, String lesson, int xp, double minutes) {
        passes.add(new Pass(user.userId, LocalDate.now(), lesson, xp, minutes));
    }

    /**
     * xp, minutes and lessons (each lesson counted once a day) of the user's stage passes from
     * fromDay (inclusive) to toDay (exclusive) days before today: 0 to 1 is today.
     */
    private synchronized Map<String, Object> totals(String userId, int fromDay, int toDay) {
        int xp = 0, lessons = 0;
        double minutes = 0;
        for (int day = fromDay; day < toDay; day++) {
            Set<String> lessonsOfDay = new HashSet<>();
            for (Pass pass : passes)
                if (pass.userId.equals(userId) && pass.day.equals(LocalDate.now().minusDays(day))) {
                    xp += pass.xp;
                    minutes += pass.minutes;
                    lessonsOfDay.add(pass.lesson);
                }
            lessons += lessonsOfDay.size();
        }
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("xp", xp);
        totals.put("time", minutes);
        totals.put("timeStr", String.valueOf(Math.round(minutes)));
        totals.put("lesson", lessons);
        return totals;
    }
}
