// Stand-in for the app's REST server (stubs/api-server): the ApplicationUsers/* endpoints of
// network/UserService.java and network/AppInfoService.java (sign-up, log-in, verification, forgotten
// password, profile, user info, version, countries).
package com.en45.stub;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.en45.stub.Router.answer;

public class Accounts {
    Accounts(Router router, Users users, Map<String, Object> app) {
        router.on("POST", "ApplicationUsers/findByUserName", r ->
                answer("0", users.find(userName(r, "FindType")) == null ? "NotFound" : "Found"));
        router.on("POST", "ApplicationUsers/register", r -> {
            String userName = userName(r, "RegisterType");
            if (r.field("FirstName").isEmpty() || userName.isEmpty() || r.field("Password").isEmpty())
                return answer("1", "Enter your name, your user name and a password");
            if (users.find(userName) != null)
                return answer("1", "This user is already registered");
            Users.User user = new Users.User();
            user.firstName = r.field("FirstName");
            user.registerType = r.field("RegisterType");
            if (user.registerType.equals("Mobile"))
                user.mobile = userName;
            else
                user.email = userName;
            user.password = r.field("Password");
            user.affiliateCode = r.field("AffiliateCode");
            users.newVerificationCode(users.add(user));
            return answer("0", users.signIn(user));
        });
        router.on("POST", "ApplicationUsers/login", r -> {
            Users.User user = users.find(userName(r, "LoginType"));
            if (user == null || !user.password.equals(r.field("Password")))
                return answer("1", "Wrong user name or password");
            return answer("0", users.signIn(user));
        });
        router.on("GET", "ApplicationUsers/verification/resend", r -> {
            users.newVerificationCode(r.user());
            return answer("0", "A new code has been sent");
        });
        router.on("GET", "ApplicationUsers/verification/{verificationCode}", r -> {
            Users.User user = r.user();
            if (!r.param("verificationCode").equals(user.verificationCode))
                return answer("1", "Wrong verification code");
            user.verified = true;
            user.verificationCode = null;
            return answer("0", "Your account is verified");
        });
        router.on("POST", "ApplicationUsers/forgotpassword", r -> {
            Users.User user = users.find(userName(r, "ForgotPassType"));
            if (user == null)
                return answer("1", "No user has this mobile number or e-mail");
            users.newResetCode(user);
            return answer("0", "A reset code has been sent");
        });
        router.on("POST", "ApplicationUsers/forgotpassword/verify", r -> {
            Users.User user = users.find(r.field("UserName"));
            if (user == null || !r.field("VerificationCode").equals(user.resetCode))
                return answer("1", "Wrong code");
            user.resetCode = null;
            user.resetVerified = true;
            return answer("0", user.userId);
        });
        router.on("POST", "ApplicationUsers/forgotpassword/reset", r -> {
            Users.User user = users.find(r.field("UserName"));
            if (user == null || !user.resetVerified || !user.userId.equals(r.field("UserId")))
                return answer("1", "Enter the code that was sent to you first");
            if (!setPassword(user, r.field("Password"), r.field("ConfirmPassword")))
                return answer("1", "The passwords do not match");
            user.resetVerified = false;
            return answer("0", "Your password has been changed");
        });
        router.on("POST", "ApplicationUsers/changePassword", r -> {
            Users.User user = r.user();
            if (!user.password.equals(r.field("oldPassword")))
                return answer("1", "The current password is wrong");
            if (!setPassword(user, r.field("newPassword"), r.field("confirmPassword")))
                return answer("1", "The passwords do not match");
            return answer("0", "Your password has been changed");
        });
        router.on("POST", "ApplicationUsers/saveProfile", r -> {
            Users.User user = r.user();
            for (String name : new String[]{r.field("email"), r.field("mobile")})
                if (users.find(name) != null && users.find(name) != user)
                    return answer("1", name + " belongs to another user");
            user.firstName = r.field("firstName");
            user.email = r.field("email");
            user.mobile = r.field("mobile");
            user.day = r.field("day");
            user.month = r.field("month");
            user.year = r.field("year");
            user.gender = r.field("gender");
            user.country = r.field("country");
            return answer("0", "Your profile has been saved");
        });
        router.on("GET", "ApplicationUsers/userInfo", r -> {
            Users.User user = r.user();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", user.userId);
            info.put("userName", user.userName());
            info.put("firstName", user.firstName);
            info.put("email", user.email);
            info.put("mobile", user.mobile);
            info.put("day", user.day);
            info.put("month", user.month);
            info.put("year", user.year);
            info.put("gender", user.gender);
            info.put("country", user.country);
            info.put("registerType", user.registerType);
            info.put("verificationCode", user.verified ? "OK" : "");
            // A token older than the user's latest sign-in is a session on another device.
            info.put("isDuplicateUser", !r.token().equals(user.lastToken));
            // No payment can be made here: every account stays inactive, with no time left.
            info.put("userActive", 0);
            info.put("remainingTime", "0");
            info.put("chargePrice", 0);
            Map<String, Object> answer = answer("0", "");
            answer.put("userInfo", info);
            return answer;
        });
        router.on("GET", "ApplicationUsers/getVersion", r -> {
            r.user();
            Map<String, Object> answer = answer("0", "");
            answer.put("version", app.get("version"));
            return answer;
        });
        router.on("GET", "ApplicationUsers/getCountry", r -> {
            r.user();
            Map<String, Object> answer = answer("0", "");
            answer.put("country", app.get("countries"));
            return answer;
        });
    }

    /** The mobile number or the e-mail, as the type field ("Mobile" or "Email") of the form says. */
    private static String userName(Router.Request r, String typeField) {
        return r.field(typeField).equals("Mobile") ? r.field("Mobile") : r.field("Email");
    }

    private static boolean setPassword(Users.User user, String password, String confirm) {
        if (password.isEmpty() || !password.equals(confirm))
            return false;
        user.password = password;
        return true;
    }
}
