/*
 * Holds a user's profile as plain fields, set by a 22-argument constructor or by per-field setters
 * and returned unchanged by the getters, with no validation or derived values. Most values are
 * Strings, including the date parts day, month and year as well as endDate and remainingTime, so
 * no parsing or range checking happens here. currentLevel and userActive are Integer, and
 * chargePrice is Float. One further flag, isDuplicateUser, is outside the constructor and changes
 * only through setDuplicateUser.
 */
package com.en45.android.Api.ViewModels;

public class UserInformation {
    /**
     * Nineteen of the 22 parameters are Strings assigned by position, so a call that swaps two of
     * them, for example email and mobile, still compiles and stores each value in the other's
     * field. Boxed parameters may be null and are kept as null.
     */
    public UserInformation(String userId, String userName, String endDate, String firstName, String email,
                           String mobile, String image, String gender, String day, String month,
                           String year, String city, String country, String address, String job,
                           String startLevel, Integer currentLevel, Integer userActive,
                           String remainingTime, String verificationCode, String registerType,
                           Float chargePrice) {
        this.userId = userId;
        this.userName = userName;
        this.endDate = endDate;
        this.firstName = firstName;
        this.email = email;
        this.mobile = mobile;
        this.image = image;
        this.gender = gender;
        this.day = day;
        this.month = month;
        this.year = year;
        this.city = city;
        this.country = country;
        this.address = address;
        this.job = job;
        this.startLevel = startLevel;
        this.currentLevel = currentLevel;
        this.userActive = userActive;
        this.remainingTime = remainingTime;
        this.verificationCode = verificationCode;
        this.registerType = registerType;
        this.chargePrice = chargePrice;
    }

    /**
     * The fields are declared after the constructor, which is legal in Java; instance fields exist
     * before any constructor body runs, so their position in the class does not matter.
     */
    String userId;
    String userName;
    String endDate;
    String firstName;
    String email;
    String mobile;
    String image;
    String gender;
    String day;
    String month;
    String year;
    String city;
    String country;
    String address;
    String job;
    /**
     * startLevel is a String while currentLevel is an Integer, so comparing the two needs an
     * explicit conversion such as Integer.parseInt, which throws NumberFormatException on
     * non-numeric text.
     */
    String startLevel;
    Integer currentLevel;
    Integer userActive;
    String remainingTime;
    String verificationCode;
    String registerType;
    /**
     * A Float here, while PricingModel uses Integer and PayPalRequestViewModel uses long for
     * prices; unboxing a null chargePrice to float throws NullPointerException.
     */
    Float chargePrice;

    /**
     * A primitive boolean, so it reads false until setDuplicateUser(true) is called; the
     * constructor never touches it.
     */
    boolean isDuplicateUser;

    public String getAddress() {
        return address;
    }

    public Float getChargePrice() {
        return chargePrice;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public Integer getCurrentLevel() {
        return currentLevel;
    }

    public String getDay() {
        return day;
    }

    public String getEmail() {
        return email;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getGender() {
        return gender;
    }

    public String getImage() {
        return image;
    }

    public String getJob() {
        return job;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMonth() {
        return month;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public String getStartLevel() {
        return startLevel;
    }

    public Integer getUserActive() {
        return userActive;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public String getYear() {
        return year;
    }

    /**
     * The accessor pair for firstName uses a lowercase f in getfirstName and setfirstName, so any
     * code that looks up properties by name must use this spelling.
     */
    public String getfirstName() {
        return firstName;
    }

    public boolean isDuplicateUser() {
        return isDuplicateUser;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChargePrice(Float chargePrice) {
        this.chargePrice = chargePrice;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentLevel(Integer currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDuplicateUser(boolean duplicateUser) {
        isDuplicateUser = duplicateUser;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setStartLevel(String startLevel) {
        this.startLevel = startLevel;
    }

    public void setUserActive(Integer userActive) {
        this.userActive = userActive;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setfirstName(String firstName) {
        this.firstName = firstName;
    }
}
