// Stand-in for the app's REST server (stubs/api-server): the lessons, stages and video trainings of
// network/ContentService.java (ApplicationLessons/*, ApplicationItems/*, ApplicationDictionary/view),
// from data/lessons.json, data/stages.json and the exercise items in data/items/<code>.json; it keeps
// the rate of each stage a user passes in memory.
package com.en45.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.en45.stub.Router.answer;

public class Lessons {
    /** A stage's time counts from its items' loading to its pass, at most this long. */
    static final double MAX_STAGE_MINUTES = 30;
    /** The warm-up's stages: the rows of data/stages.json with level, unit and lesson number 0, no lesson's. */
    static final int WARMUP = 0;

    private final JsonObject data;
    private final JsonArray stages;
    /** userId -> "level/unit/lesson/subject/stage" -> the rate of the user's last pass. */
    private final Map<String, Map<String, Integer>> rates = new HashMap<>();
    /** userId + " " + stage key -> when getItem last gave the user that stage's items. */
    private final Map<String, Long> started = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Lessons(Router router, Reports reports) throws IOException {
        data = ApiServer.data("lessons.json", JsonObject.class);
        stages = ApiServer.data("stages.json", JsonArray.class);
        router.on("GET", "ApplicationLessons/trainingLesson/{levelNo}", r -> {
            Users.User user = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lesson : level("lessons", r.param("levelNo"))) {
                int sum = 0, count = 0;
                for (JsonObject stage : stagesOf(lesson.get("levelNo").getAsInt(), lesson.get("unitNo").getAsInt(), lesson.get("lessonno").getAsInt())) {
                    sum += rate(user, key(stage));
                    count++;
                }
                lesson.addProperty("rate", count == 0 ? 0 : sum / count);
                rows.add(lesson);
            }
            Map<String, Object> answer = answer("0", "");
            answer.put("lessonModel", rows);
            return answer;
        });
        router.on("GET", "ApplicationLessons/trainingVideo/{levelNo}", r -> {
            r.user();
            List<JsonObject> rows = level("videos", r.param("levelNo"));
            for (JsonObject video : rows) {
                video.remove("stage");
                video.addProperty("rate", 0);
            }
            Map<String, Object> answer = answer("0", "");
            answer.put("videoModel", rows);
            return answer;
        });
        router.on("GET", "ApplicationItems/getStageVideo/{ItemCode}", r -> {
            r.user();
            for (JsonElement video : data.getAsJsonArray("videos"))
                if (video.getAsJsonObject().get("itemCod").getAsString().equals(r.param("ItemCode")))
                    return video.getAsJsonObject().get("stage");
            return null;
        });
        router.on("GET", "ApplicationItems/getStage/warmup", r -> {
            Users.User user = r.user();
            List<JsonObject> rows = stagesOf(WARMUP, WARMUP, WARMUP);
            for (JsonObject stage : rows) {
                stage.addProperty("Rate", rate(user, key(stage)));
                stage.remove("code");
            }
            return rows;
        });
        router.on("GET", "ApplicationItems/getStage/STAGE_ACCESS_KEY/{LevelNo}/{UnitNo}/{LessonNo}", r -> {
            Users.User user = r.user();
            List<JsonObject> rows = stagesOf(Integer.parseInt(r.param("LevelNo")), Integer.parseInt(r.param("UnitNo")), Integer.parseInt(r.param("LessonNo")));
            for (JsonObject stage : rows) {
                stage.addProperty("Rate", rate(user, key(stage)));
                stage.remove("code");
            }
            return rows;
        });
        router.on("GET", "ApplicationItems/getItem/{LevelNo}/{UnitNo}/{LessonNo}/{SubjectNo}/{StageNo}/{ReqNo}", r -> {
            String key = r.param("LevelNo") + "/" + r.param("UnitNo") + "/" + r.param("LessonNo") + "/" + r.param("SubjectNo") + "/" + r.param("StageNo");
            JsonObject stage = stage(key);
            String file = stage == null ? null : "items/" + stage.get("code").getAsString() + ".json";
            if (file == null || ApiServer.class.getResource(ApiServer.DATA + file) == null)
                return new JsonArray();
            started.put(r.user().userId + " " + key, System.currentTimeMillis());
            try {
                return ApiServer.data(file, JsonArray.class);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        router.on("POST", "ApplicationItems/saveStagePass", r -> {
            String key = r.field("levelNo") + "/" + r.field("unitNo") + "/" + r.field("lessonno") + "/" + r.field("subjectno") + "/" + r.field("stageNo");
            if (stage(key) == null || !r.field("rate").matches("\\d{1,3}"))
                return answer("1", "No such stage");
            Users.User user = r.user();
            int rate = Integer.parseInt(r.field("rate"));
            rates.computeIfAbsent(user.userId, u -> new HashMap<>()).put(key, rate);
            Long from = started.remove(user.userId + " " + key);
            double minutes = from == null ? 0 : Math.min(MAX_STAGE_MINUTES, (System.currentTimeMillis() - from) / 60000.0);
            reports.recordStagePass(user, r.field("levelNo") + "/" + r.field("unitNo") + "/" + r.field("lessonno"), rate, minutes);
            return answer("0", "Saved");
        });
        router.on("GET", "ApplicationItems/getTips", r -> {
            r.user();
            JsonArray tips = data.getAsJsonArray("tips");
            return answer("0", tips.get(random.nextInt(tips.size())).getAsString());
        });
        router.on("POST", "ApplicationDictionary/view", r -> {
            r.user();
            List<Map<String, String>> meanings = new ArrayList<>();
            JsonArray found = data.getAsJsonObject("dictionary").getAsJsonArray(r.field("word").trim().toLowerCase());
            if (found != null)
                for (JsonElement meaning : found)
                    meanings.add(Map.of("word", meaning.getAsString()));
            return meanings;
        });
    }

    /** Copies of the lessons or videos of the level, isLock 1 for those not free (no user has paid here). */
    private List<JsonObject> level(String kind, String levelNo) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(kind))
            if (row.getAsJsonObject().get("levelNo").getAsString().equals(levelNo)) {
                JsonObject copy = row.getAsJsonObject().deepCopy();
                copy.addProperty("isLock", copy.remove("free").getAsBoolean() ? 0 : 1);
                rows.add(copy);
            }
        return rows;
    }

    /** Copies of the lesson's stages, in the order of data/stages.json. */
    private List<JsonObject> stagesOf(int levelNo, int unitNo, int lessonNo) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement stage : stages)
            if (key(stage.getAsJsonObject()).startsWith(levelNo + "/" + unitNo + "/" + lessonNo + "/"))
                rows.add(stage.getAsJsonObject().deepCopy());
        return rows;
    }

    private JsonObject stage(String key) {
        for (JsonElement stage : stages)
            if (key(stage.getAsJsonObject()).equals(key))
                return stage.getAsJsonObject();
        return null;
    }

    private static String key(JsonObject stage) {
        return stage.get("LevelNo").getAsInt() + "/" + stage.get("UnitNo").getAsInt() + "/" + stage.get("lessonno").getAsInt()
                + "/" + stage.get("Subjectno").getAsInt() + "/" + stage.get("stageNo").getAsInt();
    }

    private int rate(Users.User user, String key) {
        return rates.getOrDefault(user.userId, Map.of()).getOrDefault(key, 0);
    }
}
