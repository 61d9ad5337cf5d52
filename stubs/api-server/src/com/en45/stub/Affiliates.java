// Stand-in for the app's REST server (stubs/api-server): the ApplicationAffiliates/* endpoints of
// network/UserService.java: each user's invitation code, the users who signed up with it (and with
// their codes in turn) and the free days each one earns as data/affiliates.json states them.
package com.en45.stub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.en45.stub.Router.answer;

public class Affiliates {
    /** The invitee serial numbers whose days each inviter has activated ("inviterId/serialNo"). */
    private final Set<String> activated = new HashSet<>();
    private final Users users;
    private final Map<String, Integer> charges;

    Affiliates(Router router, Users users, Map<String, Integer> charges) {
        this.users = users;
        this.charges = charges;
        router.on("GET", "ApplicationAffiliates/getAffiliateChargeDay", r -> {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("affiliateCode", code(r.user()));
            day.put("registerChargeMoaref", charges.get("registerCharge"));
            day.put("paymentChargeMoaref", charges.get("paymentCharge"));
            day.put("registerChargeMoarefParent", charges.get("registerChargeParent"));
            day.put("paymentChargeMoarefParent", charges.get("paymentChargeParent"));
            Map<String, Object> answer = answer("0", "");
            answer.put("affiliateChargeDay", day);
            return answer;
        });
        router.on("GET", "ApplicationAffiliates/getAffiliateActivity", r -> {
            Map<String, Object> answer = answer("0", "");
            answer.put("affiliateActivity", invitees(r.user()));
            return answer;
        });
        // No payment can be made here: the activation is recorded, and the account stays inactive.
        router.on("GET", "ApplicationAffiliates/saveAffiliateActivity/{serialNo}", r -> {
            Users.User user = r.user();
            for (Map<String, Object> invitee : invitees(user))
                if (invitee.get("serialNo").toString().equals(r.param("serialNo")))
                    return activated.add(user.userId + "/" + r.param("serialNo"))
                            ? answer("0", "Your free days have been activated")
                            : answer("1", "These free days are already activated");
            return answer("1", "No such invitation");
        });
    }

    private long code(Users.User user) {
        return charges.get("codeBase") + Long.parseLong(user.userId);
    }

    /** The users who signed up with the user's code (level 1) and with their codes (level 2). */
    private List<Map<String, Object>> invitees(Users.User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Users.User invitee : users.all())
            if (String.valueOf(code(user)).equals(invitee.affiliateCode)) {
                rows.add(row(user, invitee, 1, charges.get("registerCharge"), rows.size()));
                for (Users.User second : users.all())
                    if (String.valueOf(code(invitee)).equals(second.affiliateCode))
                        rows.add(row(user, second, 2, charges.get("registerChargeParent"), rows.size()));
            }
        return rows;
    }

    private Map<String, Object> row(Users.User user, Users.User invitee, int level, int days, int sortable) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("sortable", sortable + 1);
        row.put("serialNo", Integer.parseInt(invitee.userId));
        row.put("userNameInvite", invitee.userName());
        row.put("levelInvite", String.valueOf(level));
        row.put("chargeDay", days);
        row.put("actionName", activated.contains(user.userId + "/" + invitee.userId) ? "Activated" : "Signed up");
        return row;
    }
}
