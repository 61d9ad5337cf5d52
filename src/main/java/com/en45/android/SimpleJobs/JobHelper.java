/*
 * Static helpers shared by the screens. One group parses small HTML snippets with non-greedy
 * regular expressions, pulling out quiz cells, labelled answers, list items and word timelines.
 * Other helpers read a fixed-width number off the front of a string, clean text, classify user
 * input, download a bitmap and show a message dialog. On an exception, each HTML parser returns
 * either what it has gathered so far or null, depending on the method. Two static fields carry
 * state between calls: appContext must be set before styleButtons runs, and dialog holds the
 * dialog most recently shown by showMessageDialog.
 */
package com.en45.android.SimpleJobs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import com.en45.android.R;
import com.en45.android.model.AnswerOption;
import com.en45.android.model.QuizCell;
import com.en45.android.model.ScoredText;
import com.en45.android.model.SubtitleLine;
import com.en45.android.model.Timeline;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JobHelper {
    /**
     * Must be assigned before styleButtons is called, since that method reads drawables through
     * it; nothing in this class assigns it.
     */
    public static Context appContext;
    /**
     * Every showMessageDialog call overwrites this field, and the OK action reads it when clicked,
     * so it cancels whatever dialog the field holds at that moment.
     */
    static CustomAlertDialog dialog;
    public static ScoredText parseScoredAnswer(String answer, String key) {
        try {
            // The first nine characters are the score, and index 9 is skipped as a separator:
            // "0.8500000 hello" gives 0.85 and "hello". A short, null or non-numeric input lands
            // in the catch.
            float score = Float.parseFloat(answer.substring(0, 9));
            String text = answer.substring(10);
            return new ScoredText(score, text, key);
        } catch (Exception e) {
            // Any failure yields a zero score with empty text and key, never null.
            return new ScoredText(0, "", "");
        }
    }

    public static String randomMessage() {
        String[] msgs = {
                "\u062a\u0644\u0627\u0634\u062a \u062f\u0627\u0631\u0647 \u0646\u062a\u06cc\u062c\u0647 \u0645\u06cc\u062f\u0647....",
                "\u0627\u062d\u0633\u0646\u062a...\u06cc\u0647 \u0631\u0648\u0632\u0647 \u0627\u06cc\u0646 \u0647\u0645\u0647 \u0686\u06cc\u0632 \u06cc\u0627\u062f\u06af\u0631\u0641\u062a\u06cc..!!",
                "\u0632\u0628\u0627\u0646 \u0622\u0645\u0648\u0632 \u06a9\u06cc \u0628\u0648\u062f\u06cc...\u061f!!"
        };
        // A new Random on each call picks one of the three messages with equal odds.
        return msgs[new Random().nextInt(msgs.length)];
    }

    public static String makeIndent(int value) {
        // Two spaces per unit: 3 gives six spaces, 0 gives an empty string, and a negative value
        // throws NegativeArraySizeException.
        char indent[] = new char[value * 2];
        Arrays.fill(indent, ' ');
        return new String(indent);
    }


    public static String normalizeText(String s) {
        // Trim runs before the filter, so characters removed later can leave edge spaces: "hi !"
        // becomes "hi ". A null input throws.
        s = s.trim();
        // The backtick becomes an apostrophe before the filter runs, so it survives: "Don`t Stop!"
        // ends up as "don't stop".
        s = s.replace("`", "'");
        s = s.toLowerCase();
        // Letters outside ASCII are removed entirely, and runs of inner whitespace are kept as
        // they are.
        s = s.replaceAll("[^a-zA-Z0-9'$\\s]", "");
        return s;
    }
    public static <T> ArrayList<T> shuffle(ArrayList<T> list) {
        Random rnd = new Random();
        // Fisher-Yates in place: from the last index down to 1, each slot swaps with a random
        // index in 0..i. The returned list is the caller's own object, and empty or one-element
        // lists come back unchanged.
        int len = list.size() - 1;
        for (int i = len; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            T temp = list.get(index);
            list.set(index, list.get(i));
            list.set(i, temp);
        }
        return list;
    }

    public static void showMessageDialog(Context context, String text) {
        // The OK label comes from the passed context's resources, not from appContext.
        CustomAlertDialog.DialogButton okButton = new CustomAlertDialog.DialogButton(context.getResources().getString(R.string.setting_ok), new Runnable() {
            @Override
            public void run() {
                dialog.cancel();
            }
        });

        dialog = new CustomAlertDialog(context, text, okButton, null);
        dialog.setCancelable(true);
        dialog.show();
    }


    public static void styleButtons(List<TextView> textViews) {
        for (TextView option : textViews) {
            // Only enabled views are restyled; disabled ones keep whatever background and colour
            // they already have.
            if (option.isEnabled()) {
                option.setBackground(appContext.getResources().getDrawable(R.drawable.border_raduis));
                // setPadding takes raw pixels, so the visual padding varies with screen density.
                option.setPadding(20, 17, 20, 18);
                option.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    public static int detectInputType(String input) {
        // An optional prefix of +98, 0098, 98 or 0, then 9 and exactly nine more digits.
        // "09121234567" and "+989121234567" match; "0912123456" does not. Both patterns are
        // compiled on every call.
        Pattern patternMobile = Pattern.compile("^(\\+98|0098|98|0)?9\\d{9}$");
        Pattern patternEmail = Pattern.compile("^(.+)@(.+)$");

        Matcher m = patternMobile.matcher(input);
        // 1 is mobile
        if (m.matches()) {
            return 1;
        }
        // The email test only needs at least one character on each side of an @, so "a@b" returns
        // 2.
        m = patternEmail.matcher(input);
        // 2 is email
        if (m.matches()) {
            return 2;
        }
        // 0 is undefined
        return 0;
    }


    /**
     * This is a blocking network read, so on Android it must run off the main thread, where the
     * platform throws NetworkOnMainThreadException. It returns null on any failure, including when
     * decodeStream returns null and the size log then throws.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            // Getting remote image
            URL imageUrl = new URL(url);
            HttpURLConnection con = (HttpURLConnection) imageUrl.openConnection();
            con.setDoInput(true);
            con.connect();
            InputStream is = con.getInputStream();
            //Decoding bitmap image
            bitmap = BitmapFactory.decodeStream(is);
            Log.i("iWillFuckYou",String.valueOf(bitmap.getByteCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static ArrayList<QuizCell> parseTableCells(String htmlString) {
        ArrayList<QuizCell> parsedCells = new ArrayList<>();
        try {
            // By default '.' does not match line breaks, so a cell whose content spans lines is
            // not found. The lazy group ends at the first </td> after each <td>.
            Pattern tdPattern = Pattern.compile(Pattern.quote("<td>") + "(.*?)" + Pattern.quote("</td>"));
            Pattern dataAttPattern;
            Matcher matcherTd = tdPattern.matcher(htmlString);
            while (matcherTd.find()) {
                // A cell that starts with a tag yields its data-answer value with type 2; plain
                // text yields type 1. For example, "<td>Cat</td><td><input
                // data-answer=\"dog\"/></td>" gives ("Cat",1) and ("dog",2). An empty cell makes
                // substring throw, and the catch ends the scan.
                if (matcherTd.group(1).substring(0, 1).equals("<")) { //if td contains a tag, take its data-answer
                    dataAttPattern = Pattern.compile(Pattern.quote("data-answer=\"") + "(.*?)" + Pattern.quote("\""));
                    Matcher dataAttMatcher = dataAttPattern.matcher(matcherTd.group(1));
                    // If the tag has no data-answer attribute, group(1) throws and the scan stops
                    // the same way.
                    dataAttMatcher.find();
                    parsedCells.add(new QuizCell(dataAttMatcher.group(1), 2));
                } else {
                    parsedCells.add(new QuizCell(matcherTd.group(1), 1));
                }
            }
        } catch (Exception e) {
        }
        // Returns the cells gathered before any failure; the result is never null.
        return parsedCells;
    }

    public static ArrayList<String> splitByStar(String allString) {
        // split drops trailing empty strings but keeps leading and inner ones: "a*b**" gives [a,
        // b], while "*a**b" gives ["", a, "", b].
        String[] parts = allString.split("\\*");
        ArrayList<String> arrayList = new ArrayList<String>();
        for (int i = 0; i < parts.length; i++) {
            arrayList.add(parts[i]);
        }
        return arrayList;
    }

    public static ArrayList<AnswerOption> parseLabeledAnswers(String htmlString) {
        ArrayList<AnswerOption> parsedFinalLabels = new ArrayList<>();
        List<String> parsedValues = new ArrayList<String>();
        List<String> parsedParents = new ArrayList<String>();
        try {
            Pattern tdPattern = Pattern.compile(Pattern.quote("<label>") + "(.*?)" + Pattern.quote("</label>"));
            Pattern dataAttPattern;
            Matcher matcherLabel = tdPattern.matcher(htmlString);
            while (matcherLabel.find()) {
                parsedParents.add(matcherLabel.group(1));
            }
            // Values are collected from the whole string, including any data-answer inside a
            // label. The i-th value pairs with the i-th label by position alone.
            dataAttPattern = Pattern.compile(Pattern.quote("data-answer=\"") + "(.*?)" + Pattern.quote("\""));
            Matcher dataAttMatcher = dataAttPattern.matcher(htmlString);
            while (dataAttMatcher.find()) {
                parsedValues.add(dataAttMatcher.group(1));
            }
            // Interleaves label i, then value i as an answer entry whose display text is two
            // spaces per character, unless the value is empty. Labels ["I","happy"] with values
            // ["am"] give ("", "I", false), ("am", four spaces, true), ("", "happy", false).
            for (int i = 0; i < parsedValues.size(); i++) {
                parsedFinalLabels.add(new AnswerOption("", parsedParents.get(i), false));
                if (!parsedValues.get(i).equals("")) {
                    parsedFinalLabels.add(new AnswerOption(parsedValues.get(i), makeIndent(parsedValues.get(i).length()), true));
                }
            }
            // Needs at least one more label than values; otherwise get throws and the method
            // returns null instead of a partial list. Labels past this index are dropped.
            parsedFinalLabels.add(new AnswerOption("", parsedParents.get(parsedValues.size()), false));
        } catch (Exception e) {
            return null;
        }
        return parsedFinalLabels;
    }

    public static List<String> parseListItems(String listString) {
        List<String> parsedItems = new ArrayList<>();
        try {
            // Worked case: "I <input value=\"go\"/><li>go</li><li>went</li> home" gives beginTitle
            // "I ", selectedValue "go", the options "<li>go</li><li>went</li>" and endTitle "
            // home". With no '<' at all, substring(0, -1) throws and null is returned.
            String beginTitle = listString.substring(0, listString.indexOf("<"));
            String endTitle = listString.substring(listString.lastIndexOf(">") + 1, listString.length());
            // The selected value ends at the last double quote anywhere in the string, not at the
            // one closing the attribute.
            String selectedValue = listString.substring(listString.indexOf("value=\"") + 7, listString.lastIndexOf("\""));
            String listsOption = listString.substring(
                    listString.indexOf("\"/>") + 3,
                    listString.lastIndexOf(">") + 1);
            parsedItems.add(beginTitle);
            parsedItems.add(selectedValue);
            Pattern tdPattern = Pattern.compile(Pattern.quote("<li>") + "(.*?)" + Pattern.quote("</li>"));
            Matcher matcherLiItems = tdPattern.matcher(listsOption);
            while (matcherLiItems.find()) {
                // Empty items are skipped; a non-null result starts with the begin title and
                // selected value and ends with the end title.
                if (!matcherLiItems.group(1).equals("")) {
                    parsedItems.add(matcherLiItems.group(1));
                }
            }
            parsedItems.add(endTitle);
        } catch (Exception e) {
            return null;
        }
        return parsedItems;
    }

    /**
     * Same label/value pairing as parseLabeledAnswers, but labels past values.size() are ignored.
     * The joined text becomes one zero-valued Segment per word, and its words in order the names.
     */
    public static Timeline parseForm(String htmlString) {
        List<String> parsedValues = new ArrayList<String>();
        List<String> parsedParents = new ArrayList<String>();
        try {
            Pattern tdPattern = Pattern.compile(Pattern.quote("<label>") + "(.*?)" + Pattern.quote("</label>"));
            Pattern dataAttPattern;
            Matcher matcherLabel = tdPattern.matcher(htmlString);
            while (matcherLabel.find()) {
                parsedParents.add(matcherLabel.group(1));
            }
            dataAttPattern = Pattern.compile(Pattern.quote("data-answer=\"") + "(.*?)" + Pattern.quote("\""));
            Matcher dataAttMatcher = dataAttPattern.matcher(htmlString);
            while (dataAttMatcher.find()) {
                parsedValues.add(dataAttMatcher.group(1));
            }
            String parseForm = "";
            for (int i = 0; i < parsedValues.size(); i++) {
                // Each pair contributes "label value ", or just "label " when the value is empty.
                parseForm += parsedParents.get(i) + " ";
                if (!parsedValues.get(i).equals("")) {
                    parseForm += parsedValues.get(i) + " ";
                }
            }
            ArrayList<Timeline.Segment> segments = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            String[] splitedTextForm = parseForm.split(" ");
            parseForm = "";
            for (int i = 0; i < splitedTextForm.length; i++) {
                // Empty tokens come from doubled or leading spaces and are dropped.
                if (!splitedTextForm[i].equals("")) {
                    // skip a leading word that contains a colon
                    if ((i == 0 && splitedTextForm[i].contains(":"))) {
                    } else {
                        parseForm += splitedTextForm[i] + " ";
                        Timeline.Segment segment = new Timeline.Segment(splitedTextForm[i], 0, 0, 0, 0);
                        segments.add(segment);
                        names.add(splitedTextForm[i]);
                    }
                }
            }
            return new Timeline(names, segments);

        } catch (Exception e) {
            // Reached, for example, when there are fewer labels than values and get throws.
            return null;
        }
    }

    public static SubtitleLine parseScoredText(String sentence) {
        try {
            // The score is a ten-character field, trimmed, and the text starts at index 10 with
            // nothing skipped: "0.75" plus six spaces then "What" gives 0.75 and "What".
            // parseScoredAnswer, by contrast, reads nine characters and drops the tenth.
            float score = Float.parseFloat(sentence.substring(0, 10).trim());
            String questionText = sentence.substring(10, sentence.length());
            return new SubtitleLine(score, questionText);
        } catch (Exception e) {
            return new SubtitleLine(0, "");
        }
    }

    public static String stripInlineStyles(String html) {
        // Every style="..." becomes style='', with the attribute name matched in any case: "<p
        // style=\"color:red\">" turns into "<p style=''>". The value cannot contain a double
        // quote, and the class already spans line breaks.
        Pattern pattern =
                Pattern.compile("style=\\\"([^\"]*)\\\"",
                        Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher matcher =
                pattern.matcher(html);
        return matcher.replaceAll("style=''");
    }

    public static ArrayList<String> parseLabelTexts(String htmlString) {
        ArrayList<String> parsedLabels = new ArrayList<>();
        try {
            // Captures from each "\">" to the nearest following </label>, so "<label
            // class=\"a\">Hi</label>" gives "Hi". A plain <label> with no quoted attribute before
            // its > has no match of its own.
            Pattern tdPattern = Pattern.compile(Pattern.quote("\">") + "(.*?)" + Pattern.quote("</label>"));
            Matcher matcherTd = tdPattern.matcher(htmlString);
            while (matcherTd.find()) {
                parsedLabels.add(matcherTd.group(1));
            }

        } catch (Exception e) {
            return null;
        }
        return parsedLabels;
    }
}
