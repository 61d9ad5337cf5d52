// Stand-in for the app's REST server (stubs/api-server): the ApplicationPricing/* endpoints of
// network/PricingService.java. It serves the plans of data/pricing.json and records the purchases the
// app starts as pending transactions; no store or bank confirms a payment here, so none is ever paid.
package com.en45.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.en45.stub.Router.answer;

public class Pricing {
    /** A plan; the field names are those of data/pricing.json and of the app's PricingModel. */
    static class Plan {
        Integer chargeType, chargeDay, chargePrice;
        String chargeTextDay, chargeTextDayMonth, chargeTextPrice, chargeTextPriceDiscount, color;
        Boolean offer;
    }

    /** A purchase the app started, still pending: whose and which plan. */
    private record Transaction(String id, String userId, int chargeType) {
    }

    private final List<Transaction> transactions = new ArrayList<>();

    Pricing(Router router, List<Plan> plans) {
        router.on("GET", "ApplicationPricing/getPricingNew", r -> {
            r.user();
            Map<String, Object> answer = answer("0", "");
            answer.put("pricingModel", plans);
            return answer;
        });
        router.on("POST", "ApplicationPricing/saveSaman", r -> {
            Users.User user = r.user();
            Map<String, Object> answer = answer("0", "");
            for (Plan plan : plans)
                if (String.valueOf(plan.chargeType).equals(r.field("chargeType"))) {
                    Transaction transaction = new Transaction(String.valueOf(transactions.size() + 1), user.userId, plan.chargeType);
                    transactions.add(transaction);
                    answer.put("isSuccess", true);
                    answer.put("transactionId", transaction.id);
                    answer.put("chargeType", String.valueOf(plan.chargeType));
                    answer.put("totalPrice", plan.chargePrice);
                    return answer;
                }
            answer.put("isSuccess", false);
            answer.put("errorMessage", "No such plan");
            return answer;
        });
        router.on("POST", "ApplicationPricing/bazzar", r -> {
            Users.User user = r.user();
            for (Transaction transaction : transactions)
                if (transaction.id.equals(r.field("transactionId")) && transaction.userId.equals(user.userId))
                    // The store would confirm the purchase here; none can be reached, so it stays pending.
                    return answer("1", "No store has confirmed this purchase");
            return answer("1", "No such transaction");
        });
    }
}
