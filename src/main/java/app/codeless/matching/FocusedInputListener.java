/*
 * Watches focus changes in an activity's view tree and checks text inputs against the MetadataRule
 * set whenever one gains or loses focus. attach keeps one listener per activity, keyed by
 * hashCode, and registers it with the root view's ViewTreeObserver. Each focus change hands both
 * views to processView, which always runs its check on the main thread. The check builds label
 * candidates from the input's hint, tag, content description and resource entry name, and falls
 * back to the texts of sibling views to match each rule's keywords. applyRule normalizes each
 * matching value into a map, which is then passed to InternalAppEventsLogger.setInternalUserData.
 */
package app.codeless.matching;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.appevents.aam.MetadataRule;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.appevents.internal.AppEventUtility;
import com.facebook.internal.instrument.crashshield.AutoHandleExceptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

@AutoHandleExceptions
public final class FocusedInputListener implements ViewTreeObserver.OnGlobalFocusChangeListener
{
    /**
     * Maps an activity's hashCode to its listener, so repeated attach calls for the same activity
     * reuse one instance and its seenInputs set.
     */
    public static final HashMap instances = new HashMap();

    public final WeakReference<Activity> activityRef;
    public final Handler mainHandler;
    /**
     * Set by the first attach call that reaches the check below, and it stays true, so
     * registration with the view tree is attempted at most once per instance.
     */
    public final AtomicBoolean attached;

    /**
     * Holds the trimmed, lowercased input texts already processed. It is only read and written
     * inside the runnable, which always runs on the main thread.
     */
    public final HashSet seenInputs = new HashSet();

    @UiThread
    public static void attach(Activity activity)
    {
        int activityId = activity.hashCode();
        FocusedInputListener listener;

        if (!instances.containsKey(activityId)) {
            listener = new FocusedInputListener(activity);
            instances.put(activity.hashCode(), listener);
        } else {
            listener = (FocusedInputListener) instances.get(activityId);
        }

        // getAndSet tests and sets in one atomic step, so every later call returns here. The flag
        // is set before the root view is checked, so it stays set even when no root view is found
        // below.
        if (listener.attached.getAndSet(true)) {
            return;
        }

        View rootView = AppEventUtility.getRootView(listener.activityRef.get());

        if (rootView == null) {
            return;
        }

        ViewTreeObserver observer = rootView.getViewTreeObserver();

        // Adding a listener to a ViewTreeObserver that is no longer alive throws, so registration
        // is skipped in that case.
        if (observer.isAlive()) {
            observer.addOnGlobalFocusChangeListener(listener);
        }
    }

    public FocusedInputListener(Activity activity)
    {
        this.activityRef = new WeakReference(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.attached = new AtomicBoolean(false);
    }

    @Override
    public final void onGlobalFocusChanged(@Nullable View oldFocus, @Nullable View newFocus)
    {
        // Both the view losing focus and the one gaining it are checked, so text typed into a
        // field is seen when focus moves away from it.
        if (oldFocus != null) {
            processView(oldFocus);
        }
        if (newFocus != null) {
            processView(newFocus);
        }
    }

    public final void processView(final View inputView)
    {
        Runnable runnable = new Runnable()
        {

            @Override
            public void run()
            {
                // only EditText inputs are inspected
                if (!(inputView instanceof EditText)) {
                    return;
                }

                String inputTxt = ((EditText) inputView).getText().toString().trim().toLowerCase();

                // filter if input empty, longer than 100 chars, or already inspected
                if (inputTxt.isEmpty() || seenInputs.contains(inputTxt) || inputTxt.length() > 100) {
                    return;
                }

                // The text is recorded before any rule is tried, so the same text in this activity
                // is skipped on later focus changes even if no rule matched.
                seenInputs.add(inputTxt);

                HashMap<String, String> userData = new HashMap<>();
                ArrayList candidateTexts = new ArrayList();

                // Column 1 = input hint
                candidateTexts.add(ViewHierarchy.getHintOfView(inputView));

                // Column 2 = input tag
                Object inputTag = inputView.getTag();

                if (inputTag != null) {
                    candidateTexts.add(inputTag.toString());
                }

                // Column 3 = view description
                CharSequence inputDesc = inputView.getContentDescription();

                if (inputDesc != null) {
                    candidateTexts.add(inputDesc.toString());
                }

                // Column 4 = input resource id
                try {
                    // An id with no resource name throws NotFoundException and only skips this
                    // column.
                    if (inputView.getId() != View.NO_ID) {
                        // Resource names have the form package:type/entry. For example,
                        // "com.example:id/email_field" splits into two parts and adds
                        // "email_field".
                        String resourceName = inputView.getResources().getResourceName(
                                inputView.getId());
                        String[] resourcePath = resourceName.split("/");
                        if (resourcePath.length == 2) {
                            candidateTexts.add(resourcePath[1]);
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    // ignore
                }

                // filter if text empty or longer than 100 chars
                ArrayList<String> inputCandidates = new ArrayList();
                // Only candidates of 1 to 100 characters are kept, and they are lowercased because
                // keyword matching uses the case-sensitive String.contains.
                for (Object text : candidateTexts) {
                    String txt = (String) text;
                    if (!txt.isEmpty() && txt.length() <= 100) {
                        inputCandidates.add(txt.toLowerCase());
                    }
                }

                // Sibling texts are gathered lazily, at most once per run, and only when some rule
                // is not matched by the input's own candidates. Later rules reuse the same list.
                ArrayList<String> siblingTexts = null;

                // Iterates over a HashSet copy of MetadataRule.d, so the loop sees the contents as
                // they are at this point, in no fixed order.
                for (Object item : new HashSet<>(MetadataRule.d)) {
                    MetadataRule rule = (MetadataRule) item;

                    // For key "r2", every character except digits and dots is removed. For
                    // example, "+1 (555) 123.4" becomes "1555123.4". Other keys keep the whole
                    // text.
                    String value = "r2".equals(rule.a) ? inputTxt.replaceAll("[^\\d.]", "")
                            : inputTxt;

                    // A non-empty rule.c must match the entire value as a regular expression.
                    // Otherwise the rule is skipped before any label lookup.
                    if (!rule.c.isEmpty()) {
                        if (!value.matches(rule.c)) {
                            continue;
                        }
                    }

                    // try to match by input and label text from input itself
                    if (ViewTextCollector.matchesAnyKeyword(inputCandidates, new ArrayList(rule.b))) {
                        applyRule(rule.a, value, userData);
                        // A match on the input's own labels skips the sibling search for this
                        // rule.
                        continue;
                    }

                    if (siblingTexts == null) {
                        siblingTexts = new ArrayList<>();
                        ViewGroup parent = ViewHierarchy.getParentOfView(inputView);
                        if (parent != null) {
                            for (View child : ViewHierarchy.getChildrenOfView(parent)) {
                                // Compared by identity, so the input itself is left out of the
                                // sibling texts.
                                if (inputView != child) {
                                    siblingTexts.addAll(ViewTextCollector.collectTextFromView(child));
                                }
                            }
                        }
                    }

                    // try to match by label text from sibling views
                    if (ViewTextCollector.matchesAnyKeyword(siblingTexts, new ArrayList(rule.b))) {
                        applyRule(rule.a, value, userData);
                    }
                }

                // Called once for each newly inspected text, even when no rule matched and the map
                // is empty.
                InternalAppEventsLogger.setInternalUserData(userData);
            }
        };

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Normalizes value according to key and then stores it. A later call with the same key
     * replaces the earlier entry, so when several rules with one key match, the last one iterated
     * wins.
     */
    public static void applyRule(String key, String value, HashMap userData)
    {
        switch (key) {
            case "r6":
                // For example, "12345-6789" keeps only "12345".
                if (value.contains("-")) {
                    value = value.split("-")[0];
                }
                break;
            case "r3":
                // Any value starting with "m", "b" or "ge" is stored as "m", and everything else
                // as "f". For example, "bz" becomes "m" and "zz" becomes "f".
                if (value.startsWith("m") || value.startsWith("b") || value.startsWith("ge")) {
                    value = "m";
                } else {
                    value = "f";
                }
                break;
            case "r4":
            case "r5":
                // Removes every run of characters outside a to z, so "o'neil 2" becomes "oneil".
                // Uppercase is already gone because the value arrives lowercased.
                value = value.replaceAll("[^a-z]+", "");
                break;
            case "r2":
            default:
                break;
        }

        userData.put(key, value);
    }
}
