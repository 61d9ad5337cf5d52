// Stand-in for the app's REST server (stubs/api-server): the ApplicationCertificate/* endpoints of
// network/UserService.java, each user's certificate requests, confirmed for the levels that
// data/certificates.json lists for the user, whose certificate file is then served from data/media/.
package com.en45.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.en45.stub.Router.answer;

public class Certificates {
    /** data/certificates.json. */
    static class Rules {
        String pdf;
        Map<String, List<Integer>> confirmed;
    }

    private record Request(String userId, int levelNo, String dsc) {
    }

    private final List<Request> requests = new ArrayList<>();

    Certificates(Router router, Rules rules) {
        router.on("GET", "ApplicationCertificate/getCertificate", r -> {
            Users.User user = r.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Request request : requests)
                if (request.userId.equals(user.userId)) {
                    boolean confirmed = rules.confirmed.getOrDefault(user.userName(), List.of()).contains(request.levelNo);
                    Map<String, Object> certificate = new LinkedHashMap<>();
                    certificate.put("levelNo", request.levelNo);
                    certificate.put("dsc", request.dsc);
                    certificate.put("confirm", confirmed ? 1 : 0);
                    certificate.put("pdfAddress", confirmed ? "http://" + r.header("Host") + "/" + rules.pdf : "");
                    mine.add(certificate);
                }
            Map<String, Object> answer = answer("0", "");
            answer.put("certificates", mine);
            return answer;
        });
        router.on("POST", "ApplicationCertificate/saveCertificate", r -> {
            Users.User user = r.user();
            int levelNo = r.field("levelNo").isEmpty() ? 0 : Integer.parseInt(r.field("levelNo"));
            if (levelNo < 1 || levelNo > 6)
                return answer("1", "Choose a level");
            for (String field : new String[]{"nameEn", "familyEn", "address", "zipCode", "mobile"})
                if (r.field(field).isBlank())
                    return answer("1", "Fill in every field");
            for (Request request : requests)
                if (request.userId.equals(user.userId) && request.levelNo == levelNo)
                    return answer("1", "You have already asked for this level's certificate");
            requests.add(new Request(user.userId, levelNo, r.field("nameEn") + " " + r.field("familyEn")));
            return answer("0", "Your request has been sent");
        });
    }
}
