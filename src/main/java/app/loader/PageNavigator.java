/*
 * Shows a stack of pages defined in JSON inside a ViewAnimator and moves between them. bind()
 * handles a user action on a view: it checks validators, calls services, then pushes a target
 * page, expands rows inline or hands off to another screen. start() loads and builds the top page
 * and shows it, while reset() and popPages() step back or unwind a whole transaction. Pages live
 * in pageStack, historyStack marks anchor pages to unwind to, and static fields shared by every
 * instance track the latest navigator and which navigator holds a transaction. Most platform work
 * goes through static methods looked up by name, and the cause of any failure is rethrown; JSON
 * keys and messages come from decodeString.
 */
package app.loader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.rendato.product.primemobile.html.plugin.NativeClass;
import com.rendato.product.primemobile.html.utils.ACordovaUtils;
import com.bankmandiri.oobmib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Stack;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

/**
 * The two page stacks are serialized with the navigator. The container and pendingViews are
 * transient, so views and the context never travel with it.
 */
public class PageNavigator extends BaseFlowStep
  implements Serializable
{
  /**
   * Each constructor assigns this, so it always refers to the navigator constructed most recently,
   * not the one on screen.
   */
  public static PageNavigator sCurrent;
  /**
   * Non-null while a transaction is held or awaited. isReady() reports exactly this.
   */
  static volatile PageNavigator sWaitingOwner;
  /**
   * Filled on first use by buildFormPage with two builders, one under a decoded name and one under
   * the empty string. A section's factory name selects the builder, and a name with no entry makes
   * buildFormPage throw.
   */
  private static HashMap viewFactories;
  /**
   * Filled on first use by buildTabPage with one ListButtonFactory under a decoded key. The tab
   * style from the theme selects the factory, and an unregistered style throws.
   */
  private static HashMap itemFactories;
  /**
   * Navigator of the tab shown last on a tab page. It is static, so all
   * navigators share it.
   */
  static PageNavigator sTabNavigator;
  /**
   * Set together with sWaitingOwner when start() opens a transaction flow. popPages() clears it,
   * and so does reset()'s exit path. start() compares the two fields to decide whether another
   * transaction must be abandoned first.
   */
  public static volatile PageNavigator sOwner;
  /**
   * Only decodeString reads this table. Each string is built from consecutive entries starting at
   * a caller-given offset. Editing or reordering any entry changes every string whose run crosses
   * it.
   */
  private static final byte[] encodedStrings = { 18, 89, -42, 95, 16, -8, 1, -24, 17, 16, -12, 1, 10, 4, 4, -6, -42, -10, 1, 1, 51, 14, -9, 15, -2, -5, -4, -4, 3, 19, 1, -13, 16, -68, 58, 13, -6, 0, 8, -67, -12, -3, 19, -38, 18, 7, -1, -6, 4, 1, -41, 52, 0, 1, -4, 0, -12, 20, -10, 14, -16, 6, 7, -14, 14, -3, -12, 12, -23, 14, 2, -31, 32, 18, 13, 0, 7, -14, 10, 7, -47, 30, 20, -18, 6, -1, -2, 6, -8, -2, -5, -32, 27, 21, -12, -3, 19, -34, 38, -8, -10, 14, 1, -2, 4, -36, 25, 15, 1, -17, 7, -1, -25, 27, 21, 2, 14, 4, 3, -31, 31, -16, 14, 6, -17, 3, 18, -10, 7, 0, 13, -1, 4, 0, 0, -8, 10, 7, 2, 18, -12, -5, 3, -27, 28, 3, -18, 12, -3, 12, -20, 12, -2, -4, -2, 20, -10, 7, 0, -27, 36, -8, -6, 15, -10, 12, -7, -6, -25, 27, 21, 14, -9, 15, -2, -5, -4, 19, -2, 1, -12, 10, 7, -29, 20, -3, 19, -45, 28, -29, 14, -10, 6, 8, 4, 14, 6, 11, -2, -3, -10, 25, -15, 6, -6, -70, 85, -1, 7, -87, 84, -15, 16, -12, 1, 10, -77, 68, -1, 14, -77, 80, 0, -1, 14, -88, 67, 4, -68, 69, 12, 0, -8, -68, 80, 0, -77, 66, 19, 7, -10, -10, 6, -71, 85, -11, 11, -12, -3, 4, -53, 1, 1, -7, 15, 1, -17, 7, -1, -3, 7, -2, -14, 3, -13, 14, 5, -12, -5, 3, 60, -11, -15, 16, -12, 1, 10, 18, -27, 13, 0, 7, -1, -2, -2, 1, -6, 14, 14, -58, 59, 13, -6, 0, -8, 20, -3, -29, 20, -3, 19, -35, 22, 8, 9, -41, 35, -10, 2, 46, 1, -2, 4, -81, 80, 0, -77, 87, -12, -3, 19, -45, 28, -41, -25, 26, -2, 4, 2, 9, -8, -77, 42, 38, 7, -14, 14, -3, -12, 12, -23, 14, 2, -31, 32, 18, -81, 53, 38, -8, -10, -68, 27, -25, -12, -3, 19, -13, -4, -12, 15, -13, 16, -3, -12, 2, 13, -12, 15, -10, -3, -10, 20, -13, 10, 4, -4, 13, -6, 0, 8, -67, 14, 18, -29, 3, 18, -10, 7, 0, -43, 52, 0, 1, -4, 0, 6, -28, 0, 3, 9, 21, -2, 20, -18, -20, 30, 11, 2, 2, -18, 18, 3, 26, -2, 4, 2, 9, -8, -77, 36, 45, 0, 7, -14, 10, 7, -83, 53, 38, -8, -10, -68, 27, -25, 0, -26, 22, -6, 11, -5, -16, 14, 2, -9, 7, 0, 10, -9, 10, 4, -4, -11, 20, 1, -14, 0, -14, -2, -5, 16, -8, 12, -14, 14, -8, -7, 3, 13, 0, 7, -14, 10, 7, -31, 38, -8, -10, 6, -8, -10, -17, -2, -11, 20, -3, 19, 14, -10, 6, 8, 4, 3, 18, -10, 7, 0, -1, 7, -35, 38, -8, -10, 13, 0, 7, -14, 10, 7, -48, 35, 8, 1, -21, 20, -3, 19, -3, -4, -11, -2, 20, -14, -33, 45, 0, -7, 4, -1, -12, -3, 19, -45, 28, 4, -11, -1, 12, -6, -12, 15, -3, 7, -2, -14, 3, 13, 0, 7, -14, 10, 7, -29, 20, -3, 19, -14, 18, -16, 13, 7, 8, -1, -7, -23, 25, 10, 8, 25, 16, -11, 8, -10, -67, 72, 9, 6, -4, -27, 19, 14, 5, -16, 14, -48, 46, -9, -16, 22, 8, 9, -40, 24, 20, -3, -32, 17, 16, -12, 1, 10, 4, -11, -1, 12 };
  /**
   * A fixed 9, used as a seed or OR-ed into offsets. For example keySeed | 0x46 is 9 | 70 = 79,
   * and keySeed | 0x100 is 265. Changing it moves every lookup that uses it.
   */
  private static int keySeed = 9;
  /**
   * When true and at most one page remains, reset() leaves the screen instead of stepping back.
   * When false, reset() takes the normal back path even on the last page.
   */
  public boolean exitAllowed = true;
  /**
   * buildFormPage stores the subtitle of the last normally built page that declared one. Inline
   * builds (non-null mode) whose page declares none reuse it.
   */
  private String lastSubtitle = null;
  /**
   * Set only by the name-based constructors, so it stays null for the definition-based one. The
   * services-array branch of bind() adds it to the params of native-type services.
   */
  private String pageName = null;
  /**
   * Each constructor with this flag also copies it into a static boolean field loaded by name. It
   * is passed on to tab navigators, and when true updateBanner() skips all main-layout styling.
   */
  boolean embedded = false;
  transient ArrayList pendingViews = new ArrayList();
  /**
   * The top entry is the page being shown or built. bind() pushes targets and reset() or
   * popPages() remove them. getPendingSteps() hands out this same object.
   */
  protected Stack<Page> pageStack = new Stack();
  /**
   * start() pushes a page here when its flow value matches the first recognized flow. popPages()
   * unwinds pageStack down to this stack's top. reset() and start()'s failure path pop it when the
   * page they remove is its top, so it never keeps a page that has left pageStack.
   */
  private Stack<Page> historyStack = new Stack();
  /**
   * Views are not serialized. After deserialization, attachAnimator() must run
   * before any method that reads the context.
   */
  protected transient ViewAnimator container;

  /**
   * Pushes a page built from pageName and rawJson. Unlike the other constructors it leaves
   * sWaitingOwner and the static embedded flag untouched. container must be non-null because its
   * context is read at once.
   */
  public PageNavigator(ViewAnimator container, String pageName, JSONObject rawJson)
  {
    this.container = container;
    this.pageName = pageName;
    Page firstPage = new Page(this.container.getContext(), pageName);
    firstPage.rawJson = rawJson;
    this.pageStack.push(firstPage);
    sCurrent = this;
  }

  /**
   * Because sWaitingOwner is static, constructing through this path makes isReady() false on every
   * navigator until a later start() opens a transaction again.
   */
  public PageNavigator(ViewAnimator container, String pageName, JSONObject rawJson, boolean embedded)
    throws IllegalAccessException, NoSuchFieldException
  {
    this.container = container;
    this.pageName = pageName;
    Page firstPage = new Page(this.container.getContext(), pageName);
    firstPage.rawJson = rawJson;
    this.pageStack.push(firstPage);
    sWaitingOwner = null;
    this.embedded = embedded;
    // The reflective field set can throw NoSuchFieldException or IllegalAccessException, which is
    // why both are declared.
    ReflectionLoader.loadClass("o.\u1484").getField("\u037a").setBoolean(null, embedded);
    sCurrent = this;
  }

  /**
   * The first page comes from a full JSON definition through pushPage() rather than a page name.
   * The navigator is always marked embedded, and pageName stays null.
   */
  public PageNavigator(ViewAnimator container, JSONObject definition, JSONObject rawJson)
    throws IllegalAccessException, NoSuchFieldException
  {
    this.container = container;
    pushPage(definition, rawJson);
    sWaitingOwner = null;
    this.embedded = true;
    ReflectionLoader.loadClass("o.\u1484").getField("\u037a").setBoolean(null, true);
    sCurrent = this;
  }

  /**
   * Builds a fresh full-size container from the given context and delegates with embedded set to
   * true.
   */
  public PageNavigator(AppContext appContext, String pageName, JSONObject rawJson)
    throws IllegalAccessException, NoSuchFieldException
  {
    this(initContainer(appContext), pageName, rawJson, true);
  }

  /**
   * Always false, so anything that polls this step never treats the navigator as finished.
   */
  @Override
  public boolean isFinished()
  {
    return false;
  }

  /**
   * Counts every page on the stack, including pages not yet built and pages marked hidden.
   */
  public final int getPageCount()
  {
    return this.pageStack.size();
  }

  /**
   * The layout params are LinearLayout's, so the animator should go into a LinearLayout.
   * contentLayout in showTab() is one such parent.
   */
  public static ViewAnimator initContainer(Context context)
  {
    ViewAnimator animator = new ViewAnimator(context);
    animator.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return animator;
  }

  /**
   * Only swaps the reference. Views already built for pages keep the context they were created
   * with.
   */
  public final void attachAnimator(ViewAnimator animator)
  {
    this.container = animator;
  }

  @Override
  public final ViewAnimator getAnimator()
  {
    return this.container;
  }

  /**
   * Only pushes the page. The caller must call start() for it to be built and shown.
   */
  protected void pushPage(JSONObject definition, JSONObject rawJson)
  {
    Page page = new Page(this.container.getContext(), definition);
    page.rawJson = rawJson;
    this.pageStack.push(page);
  }

  /**
   * Handles an action on a view, in this order: a no-argument reflective call, collapse of an
   * already expanded item, resolution of the target, validators, one service or a list of
   * services, extras, merging of response params and messages, applying fields, the two inline
   * modes, and finally navigation. A validator failure or a null service response ends the method
   * before anything is shown.
   */
  @Override
  public final void bind(View view, JSONObject action, JSONObject data)
    throws Throwable
  {
    try
    {
      // Runs before any other work, so if it fails the action is abandoned with nothing changed.
      ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", new Class[0]).invoke(null, new Object[0]);
    }
    catch (Throwable e)
    {
      // Method.invoke wraps what the called method throws, so its cause is rethrown to show the
      // real failure to the caller.
      throw e.getCause();
    }
    // The target page name, or null. It may still be replaced by a service response.
    String target = action.optString(decodeString(encodedStrings[266], 524, encodedStrings[13]), null);
    TokenItemView itemView = null;
    TokenListLayout listLayout = null;
    if (view instanceof TokenItemView)
    {
      // The parent is cast to TokenListLayout, so an item view is expected to sit directly in such
      // a list.
      itemView = (TokenItemView)view;
      listLayout = (TokenListLayout)itemView.getParent();
      // An item that already shows children gets a ViewInsertTask for the slot right below it and
      // bind() returns, so no validators, services or navigation run. If the item is the third
      // child (index 2), the task gets position 3.
      if (itemView.hasChildren)
      {
        int inlineId = itemView.inlineId + 1;
        int position = 0;
        // A linear scan for the item's index. The increment after it points one past the item,
        // where the inline rows go.
        while (listLayout.getChildAt(position) != itemView)
          position++;
        position++;
        ViewInsertTask insertTask = new ViewInsertTask(this, position, listLayout, inlineId);
        try
        {
          Object[] args = { insertTask };
          // The task is handed to a static method taking a Runnable and bind() returns at once,
          // without waiting for the task to run.
          ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Runnable.class }).invoke(null, args);
          return;
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
      }
    }
    Page currentPage = null;
    // fields stays null when the stack is empty, and every later step that receives fields must
    // accept that.
    if (!this.pageStack.empty())
      currentPage = this.pageStack.peek();
    JSONObject fields;
    if (currentPage != null)
      fields = currentPage.fields;
    else
      fields = null;
    // The target goes through two reflective calls: the first with data, fields and the raw name,
    // the second with data and that result. The string from the second call is the one used from
    // here on.
    if (target != null)
    {
      Object resolved;
      try
      {
        Object[] args = { data, fields, target };
        resolved = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { JSONObject.class, JSONObject.class, String.class }).invoke(null, args);
      }
      catch (Throwable e)
      {
        throw e.getCause();
      }
      String resolvedTarget = (String)resolved;
      Object replaced;
      try
      {
        Object[] args = { data, resolvedTarget };
        replaced = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { JSONObject.class, String.class }).invoke(null, args);
      }
      catch (Throwable e)
      {
        throw e.getCause();
      }
      target = (String)replaced;
    }
    JSONArray validators;
    // Validators run in array order. Each expression is turned into a condition object, then
    // evaluated against data and fields. The first false result throws an Exception with the
    // validator's localized message, so later validators and every service are skipped.
    if (((validators = action.optJSONArray(decodeString(encodedStrings[266], 145, encodedStrings[35]))) != null) && (validators.length() > 0))
    {
      for (int i = 0; i < validators.length(); i++)
      {
        JSONObject validator = validators.getJSONObject(i);
        String expression = validator.getString(decodeString(encodedStrings[592], 455, encodedStrings[61]));
        Object condition;
        try
        {
          Object[] args = { expression };
          condition = ReflectionLoader.loadClass("o.\u02b0").getMethod("\u02ca", new Class[] { String.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        Boolean valid;
        try
        {
          Object[] args = { data, fields };
          valid = (Boolean)ReflectionLoader.loadClass("o.\u02b0$if").getMethod("\u02ca", new Class[] { JSONObject.class, JSONObject.class }).invoke(condition, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        if (!valid)
          throw new Exception(LocalizedStrings.localize(validator.getString(decodeString(encodedStrings[302], encodedStrings[3] + 1, encodedStrings[35]))));
      }
    }
    // The same key is read as an object and as an array. The single-object branch wins when it is
    // present, and the array branch runs only otherwise.
    JSONObject service = action.optJSONObject(decodeString(encodedStrings[325], 487, encodedStrings[13]));
    JSONObject response = null;
    JSONArray services = action.optJSONArray(decodeString(encodedStrings[325], 487, encodedStrings[13]));
    if (service != null)
    {
      JSONObject params = null;
      // params is a separate object parsed from the text of the service's params, so what the next
      // call does to it never reaches the action definition.
      if (service.has(decodeString(encodedStrings[197], 551, encodedStrings[13])))
        params = new JSONObject(service.getJSONObject(decodeString(encodedStrings[197], 551, encodedStrings[13])).toString());
      if (params != null)
      {
        try
        {
          Object[] args = { data, fields, params };
          // The return value is ignored, so this call acts only through the objects passed in,
          // with params as the copy made above.
          ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { JSONObject.class, JSONObject.class, JSONObject.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
      }
      else
        params = new JSONObject();
      byte typeKey = encodedStrings[38];
      // The offset is built from the same table byte as the seed, by OR-ing in 0xF6, so the two
      // always move together.
      String type = service.optString(decodeString(typeKey, typeKey | 0xF6, encodedStrings[13]), null);
      String name = service.getString(decodeString(encodedStrings[38], 259, encodedStrings[266]));
      Object resolvedName;
      try
      {
        Object[] args = { data, name };
        // The service name is resolved against data the same way the target was, through the
        // two-argument string call.
        resolvedName = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { JSONObject.class, String.class }).invoke(null, args);
      }
      catch (Throwable e)
      {
        throw e.getCause();
      }
      String serviceName = (String)resolvedName;
      // One decoded type value picks a local JsonHandler. Every other type, including a missing
      // one (null), goes to the callback branch.
      if (decodeString(encodedStrings[35], encodedStrings[20], encodedStrings[13]).equals(type))
      {
        JsonHandler handler;
        try
        {
          Object[] args = { serviceName };
          handler = (JsonHandler)ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { String.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        // The handler answers at once, with the top page's extraJson as context. pendingData is
        // then replaced by a new object holding two fixed entries, not the handler's response.
        response = handler.handle(params, currentPage.extraJson);
        NativeClass.pendingData = new JSONObject();
        NativeClass.pendingData.put(decodeString(encodedStrings[67], 358, encodedStrings[37]), true);
        NativeClass.pendingData.put(decodeString(encodedStrings[21], 248, encodedStrings[266]), "");
      }
      else
      {
        // result is a one-slot holder that JsonResultCallback writes into. It is read right after
        // the call returns, so only a callback that has already run by then yields a response.
        // Otherwise response is null and bind() stops.
        Object[] result = new Object[1];
        Context context = this.container.getContext();
        JsonResultCallback callback = new JsonResultCallback(this, result);
        try
        {
          Object[] args = { context, serviceName, params, callback };
          ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Context.class, String.class, JSONObject.class, JsonCallback.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        // The callback's response is shared both as pendingData and as the local response.
        NativeClass.pendingData = response = (JSONObject)result[0];
      }
      // With no response, bind() ends here: no extras, messages, field updates or navigation.
      if (response == null)
        return;
      // A response can redirect the action by supplying its own target, which overrides the one
      // resolved from the action.
      if (response.has(decodeString(encodedStrings[266], 524, encodedStrings[13])))
        target = response.getString(decodeString(encodedStrings[266], 524, encodedStrings[13]));
      // This key marks every page not editable and hidden. The next start() then reloads each
      // page's data and rebuilds its view, as refresh() does for one page.
      if (response.has(decodeString(encodedStrings[61], 513, encodedStrings[12])))
        for (int i = 0; i < this.pageStack.size(); i++)
        {
          this.pageStack.get(i).editable = false;
          this.pageStack.get(i).hidden = true;
        }
    }
    else if (services != null)
    {
      // Items run in order, and each response overwrites the previous response and possibly the
      // target, so the last one decides navigation. An Exception in one item, including a cause
      // rethrown from a reflective call, is only logged and the loop goes on. A null response
      // still ends bind() entirely.
      for (int i = 0; i < services.length(); i++)
        try
        {
          JSONObject serviceItem = services.getJSONObject(i);
          String paramsText;
          if (serviceItem.optJSONObject(decodeString(encodedStrings[197], 551, encodedStrings[13])) == null)
          {
            // A default params text comes from the table when the item has no params object. It is
            // parsed below like any other text.
            byte emptyKey = encodedStrings[37];
            paramsText = decodeString(emptyKey, emptyKey | 0x1CE, encodedStrings[37]);
          }
          else
          {
            paramsText = serviceItem.optJSONObject(decodeString(encodedStrings[197], 551, encodedStrings[13])).toString();
          }
          JSONObject params = new JSONObject(paramsText);
          try
          {
            Object[] args = { data, fields, params };
            // Unlike the single-service branch, params is always passed through this call here,
            // because a missing object was replaced by the default text above.
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { JSONObject.class, JSONObject.class, JSONObject.class }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
          byte typeKey = encodedStrings[38];
          String type = serviceItem.optString(decodeString(typeKey, typeKey | 0xF6, encodedStrings[13]), null);
          String name = serviceItem.optString(decodeString(encodedStrings[38], 259, encodedStrings[266]));
          Object resolvedName;
          try
          {
            Object[] args = { data, name };
            resolvedName = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { JSONObject.class, String.class }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
          String serviceName = (String)resolvedName;
          if (decodeString(encodedStrings[35], encodedStrings[20], encodedStrings[13]).equals(type))
          {
            // Only in this branch does a native-type service also get the navigator's pageName in
            // its params.
            params.put(decodeString(encodedStrings[592], 172, encodedStrings[197]), this.pageName);
            JsonHandler handler;
            try
            {
              Object[] args = { serviceName };
              handler = (JsonHandler)ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { String.class }).invoke(null, args);
            }
            catch (Throwable e)
            {
              throw e.getCause();
            }
            response = handler.handle(params, currentPage.extraJson);
            NativeClass.pendingData = new JSONObject();
            NativeClass.pendingData.put(decodeString(encodedStrings[67], 358, encodedStrings[37]), true);
            NativeClass.pendingData.put(decodeString(encodedStrings[21], 248, encodedStrings[266]), "");
          }
          else
          {
            Object[] result = new Object[1];
            Context context = this.container.getContext();
            JsonResultCallback callback = new JsonResultCallback(this, result);
            try
            {
              Object[] args = { context, serviceName, params, callback };
              ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Context.class, String.class, JSONObject.class, JsonCallback.class }).invoke(null, args);
            }
            catch (Throwable e)
            {
              throw e.getCause();
            }
            NativeClass.pendingData = response = (JSONObject)result[0];
          }
          if (response == null)
            return;
          if (response.has(decodeString(encodedStrings[266], 524, encodedStrings[13])))
            target = response.getString(decodeString(encodedStrings[266], 524, encodedStrings[13]));
          if (response.has(decodeString(encodedStrings[61], 513, encodedStrings[12])))
            for (int pageIndex = 0; pageIndex < this.pageStack.size(); pageIndex++)
            {
              this.pageStack.get(pageIndex).editable = false;
              this.pageStack.get(pageIndex).hidden = true;
            }
        }
        catch (Exception e)
        {
          // The log tag comes from the table, and the exception's message is logged through a
          // two-string reflective call. The item's failure is then dropped.
          String tag = decodeString(encodedStrings[309], 563, encodedStrings[72]);
          String message = e.getMessage();
          try
          {
            Object[] args = { tag, message };
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cf", new Class[] { String.class, String.class }).invoke(null, args);
          }
          catch (Throwable e1)
          {
            throw e1.getCause();
          }
        }
    }
    // extras becomes the next page's rawJson. It starts as a copy of the action's params, passed
    // through the same call as service params.
    JSONObject extras = null;
    if (action.has(decodeString(encodedStrings[197], 551, encodedStrings[13])))
    {
      extras = new JSONObject(action.getJSONObject(decodeString(encodedStrings[197], 551, encodedStrings[13])).toString());
      try
      {
        Object[] args = { data, fields, extras };
        ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { JSONObject.class, JSONObject.class, JSONObject.class }).invoke(null, args);
      }
      catch (Throwable e)
      {
        throw e.getCause();
      }
    }
    if (response != null)
    {
      JSONObject responseParams;
      // Response params are merged into extras, and equal keys take the response value. For
      // example, extras {a:1} and response params {a:2, b:3} give {a:2, b:3}. extras is created
      // when the action had no params.
      if (((responseParams = response.optJSONObject(decodeString(encodedStrings[197], 551, encodedStrings[13]))) != null) && (responseParams.length() > 0))
      {
        if (extras == null)
          extras = new JSONObject();
        Enumeration keys = responseParams.keys();
        while (keys.hasMoreElements())
        {
          String key = (String)keys.nextElement();
          extras.put(key, responseParams.opt(key));
        }
      }
      // A message in the response is passed with the context to a reflective call before any
      // navigation.
      if (response.has(decodeString(encodedStrings[21], 248, encodedStrings[266])))
      {
        Context context = this.container.getContext();
        String message = response.getString(decodeString(encodedStrings[21], 248, encodedStrings[266]));
        try
        {
          Object[] args = { context, message };
          ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", new Class[] { Context.class, String.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
      }
    }
    // Runs only for a non-empty fields object of the top page, with the action's data alongside
    // it.
    if ((fields != null) && (fields.length() > 0))
      try
      {
        Object[] args = { data, fields };
        ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", new Class[] { JSONObject.class, JSONObject.class }).invoke(null, args);
      }
      catch (Throwable e)
      {
        throw e.getCause();
      }
    // The action's mode value picks one of two inline behaviours. Any other value falls through to
    // normal navigation.
    if (action.has(decodeString(encodedStrings[35], 289, encodedStrings[21])))
    {
      // The first mode needs a tapped list item. It builds the target under that item instead of
      // navigating.
      if ((itemView != null) && (decodeString(encodedStrings[0], keySeed | 0x46, encodedStrings[13]).equals(action.get(decodeString(encodedStrings[35], 289, encodedStrings[21])))))
      {
        int inlineId = itemView.inlineId + 1;
        ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null);
        Page inlinePage = new Page(this.container.getContext(), target);
        inlinePage.rawJson = extras;
        // The page is pushed and popped at once, so the stack ends unchanged and the built page is
        // used only for its view.
        this.pageStack.push(inlinePage);
        Page builtPage = this.pageStack.pop();
        // A non-null mode makes form pages use lastSubtitle when they declare no subtitle of their
        // own.
        buildPageView(builtPage, decodeString(encodedStrings[0], keySeed | 0x46, encodedStrings[13]));
        int position = 0;
        while (listLayout.getChildAt(position) != itemView)
          position++;
        position++;
        // A ViewGroup result is taken apart. Each direct LinearLayout child whose first child is a
        // TokenListLayout gives up all its rows, and every row is cast to ViewStateInfo, so rows
        // must implement it.
        if (builtPage.view instanceof ViewGroup)
        {
          ArrayList rows = new ArrayList();
          ViewGroup group = (ViewGroup)builtPage.view;
          for (int i = 0; i < group.getChildCount(); i++)
          {
            LinearLayout child;
            if ((group.getChildAt(i) instanceof LinearLayout) && ((child = (LinearLayout)group.getChildAt(i)).getChildAt(0) instanceof TokenListLayout))
            {
              TokenListLayout childList = (TokenListLayout)child.getChildAt(0);
              for (int j = 0; j < childList.getChildCount(); j++)
                rows.add((ViewStateInfo)childList.getChildAt(j));
            }
          }
          // The list's width, exactly, and the height each row wants.
          int widthSpec = View.MeasureSpec.makeMeasureSpec(listLayout.getWidth(), View.MeasureSpec.EXACTLY);
          int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
          for (int i = 0; i < rows.size(); i++)
          {
            ViewStateInfo row = (ViewStateInfo)rows.get(i);
            ((View)row).measure(widthSpec, heightSpec);
            // Start each row collapsed so it can slide in.
            ((LinearLayout.LayoutParams)((View)row).getLayoutParams()).bottomMargin = -((View)row).getMeasuredHeight();
          }
          // The collapsed rows, the new inline id, the list and the slot below the item go to a
          // ViewInsertTask, which inserts them.
          ViewInsertTask expandTask = new ViewInsertTask(this, rows, inlineId, listLayout, position);
          try
          {
            Object[] args = { expandTask };
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Runnable.class }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
        }
        else
        {
          // A built view that is not a ViewGroup is inserted as one block by a TableRowTask.
          TableRowTask rowTask = new TableRowTask(this, view, inlineId, builtPage, listLayout, position);
          try
          {
            Object[] args = { rowTask };
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Runnable.class }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
        }
        // The mark makes the next bind() on this item take the collapse branch near the top of the
        // method.
        itemView.setHasChildren(true);
        return;
      }
      // The second mode keeps the built page on pageStack and lets InlineViewRunnable show it, so
      // a later reset() can step back from it.
      if (decodeString(keySeed, 359, encodedStrings[266]).equals(action.get(decodeString(encodedStrings[35], 289, encodedStrings[21]))))
      {
        Page inlinePage = new Page(this.container.getContext(), target);
        inlinePage.rawJson = extras;
        this.pageStack.push(inlinePage);
        InlineViewRunnable inlineTask = new InlineViewRunnable(this);
        try
        {
          Object[] args = { inlineTask };
          ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Runnable.class }).invoke(null, args);
          return;
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
      }
    }
    if (target != null)
    {
      try
      {
        // Two special targets mean step back, and are handled by reset() instead of pushing a
        // page.
        if ((decodeString(encodedStrings[144], 392, encodedStrings[13]).equals(target)) || (decodeString(encodedStrings[144], 184, encodedStrings[61]).equals(target)))
        {
          reset();
          return;
        }
        // Targets with one specific suffix leave this navigator. If the tapped view is an instance
        // of a class loaded by name, a ShowMessageRunnable is scheduled. Otherwise a new activity
        // is started with the resolved path as an extra.
        if (target.endsWith(decodeString(-encodedStrings[216], keySeed | 0x114, encodedStrings[28])))
        {
          if (ReflectionLoader.loadClass("o.\ufbe7").isInstance(view))
          {
            Context context = this.container.getContext();
            ShowMessageRunnable showTask = new ShowMessageRunnable(this, context, target);
            try
            {
              Object[] args = { showTask };
              ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Runnable.class }).invoke(null, args);
              return;
            }
            catch (Throwable e)
            {
              throw e.getCause();
            }
          }
          Context context = this.container.getContext();
          // The activity class is loaded by name, and the context must be an Activity for
          // startActivity below.
          Intent intent = new Intent(context, ReflectionLoader.loadClass("o.\ufb36"));
          Object basePath = ReflectionLoader.loadClass("o.\u1d58").getField("\u02ca").get(null);
          String resolvedPath;
          try
          {
            Object[] args = { target, basePath };
            // The target is joined with a static base path read by reflection, giving the path
            // placed in the intent.
            resolvedPath = (String)ReflectionLoader.loadClass("o.\ufbe9").getMethod("\u02ca", new Class[] { String.class, String.class }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
          intent.putExtra(decodeString(encodedStrings[98] - 1, keySeed | 0x154, encodedStrings[13]), resolvedPath);
          ((Activity)context).startActivity(intent);
          return;
        }
        // Before moving on, the current page keeps the scroll offset of the container's first
        // child when that child is a ScrollView, so it can be restored later.
        if ((!this.pageStack.isEmpty()) && ((this.container.getChildAt(0) instanceof ScrollView)))
          this.pageStack.peek().position = ((ScrollView)this.container.getChildAt(0)).getScrollY();
        Page nextPage = new Page(this.container.getContext(), target);
        nextPage.rawJson = extras;
        // The forward animations must be set before start() swaps views, or the new page would
        // enter with whatever animations were set last.
        this.pageStack.push(nextPage);
        ViewAnimator animator = this.container;
        animator.setInAnimation(this.container.getContext(), R.anim.next_view_in);
        animator.setOutAnimation(this.container.getContext(), R.anim.next_view_out);
        start();
      }
      catch (OperationApplicationException e)
      {
        Context context = this.container.getContext();
        try
        {
          Object[] args = { context, e };
          ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Context.class, Exception.class }).invoke(null, args);
          return;
        }
        catch (Throwable e1)
        {
          throw e1.getCause();
        }
      }
      catch (Exception e)
      {
        Context context = this.container.getContext();
        try
        {
          Object[] args = { context, e };
          ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Context.class, Exception.class }).invoke(null, args);
          return;
        }
        catch (Throwable e1)
        {
          throw e1.getCause();
        }
      }
    }
  }

  /**
   * Back behaviour. On the last page with exitAllowed it either finishes the activity or makes a
   * reflective call with three true flags, depending on whether a static field is null. A visible
   * top page, which opened a transaction, asks for confirmation. Otherwise the top page is popped
   * and the one below started, and an empty stack finishes the activity.
   */
  @Override
  public final void reset()
  {
    try
    {
      try
      {
        if ((this.pageStack.size() <= 1) && (this.exitAllowed))
        {
          if (ReflectionLoader.loadClass("o.\u1484").getField("\u02ce").get(null) == null)
          {
            ((Activity)this.container.getContext()).finish();
            return;
          }
          // sOwner is cleared before the exit call, so no transaction owner outlives the
          // navigator's exit.
          sOwner = null;
          Context context = this.container.getContext();
          try
          {
            Object[] args = { context, true, true, true };
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Context.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE }).invoke(null, args);
            return;
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
        }
        Page topPage = this.pageStack.peek();
        ViewAnimator animator = this.container;
        // The backward animations are set first, so both the pop path and the unwind after
        // confirmation animate backwards.
        animator.setInAnimation(this.container.getContext(), R.anim.prev_view_in);
        animator.setOutAnimation(this.container.getContext(), R.anim.prev_view_out);
        // A visible page opened a transaction, so going back from it must unwind the whole
        // transaction after a prompt, not just this page.
        if (topPage.visible)
        {
          setActive(true);
          return;
        }
        Page removedPage = this.pageStack.pop();
        // historyStack loses the page only when it is that stack's top, so both stacks stay
        // consistent.
        if ((!this.historyStack.isEmpty()) && (this.historyStack.peek() == removedPage))
          this.historyStack.pop();
        if (this.pageStack.size() == 0)
        {
          ((Activity)this.container.getContext()).finish();
          return;
        }
        start();
        return;
      }
      catch (Exception e)
      {
        Context context = this.container.getContext();
        try
        {
          Object[] args = { context, e };
          ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Context.class, Exception.class }).invoke(null, args);
          return;
        }
        catch (Throwable e1)
        {
          throw e1.getCause();
        }
      }
    }
    catch (Throwable thrown)
    {
      // The caught Throwable, which may be a checked cause from a reflective call, is rethrown
      // without reset() declaring it.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Only start() sets the field non-null. Constructors and popPages() clear it.
   */
  @Override
  public final boolean isReady()
  {
    return sWaitingOwner != null;
  }

  /**
   * Ends the current transaction: both owner fields are cleared, then pages are popped down to the
   * history anchor, or through the page that opened the transaction. For example [A, B(visible),
   * C, D] becomes [A]. The loop pops D and C, then B, and stops because B is visible. If an anchor
   * is set, it must still be in pageStack.
   */
  final void popPages(boolean rebuild)
  {
    try
    {
      sWaitingOwner = null;
      sOwner = null;
      Page anchorPage = null;
      if (!this.historyStack.isEmpty())
        anchorPage = this.historyStack.peek();
      if (anchorPage != null)
      {
        // Stops with the anchor page itself left on top.
        while (this.pageStack.peek() != anchorPage)
          this.pageStack.pop();
      }
      else
      {
        Page topPage;
        if ((topPage = this.pageStack.peek()).visible)
        {
          // A visible page on top is itself the transaction start, so only it is removed.
          this.pageStack.pop();
        }
        else
        {
          // Pops up to and including the page that started the transaction.
          for (; (this.pageStack.size() > 1) && (!topPage.visible); topPage = this.pageStack.pop())
          {
          }
        }
      }
      // A rebuild happens only when asked for and when the container is attached to a parent.
      // start()'s errors are reported through the reflective call, not thrown.
      if ((rebuild) && (this.container.getParent() != null))
      {
        try
        {
          start();
          return;
        }
        catch (Exception e)
        {
          Context context = this.container.getContext();
          try
          {
            Object[] args = { context, e };
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Context.class, Exception.class }).invoke(null, args);
            return;
          }
          catch (Throwable e1)
          {
            throw e1.getCause();
          }
        }
      }
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * With true it shows a yes/no dialog. Yes goes through DialogClickListener, and the no button
   * has a null listener, so it only dismisses. With false it unwinds at once through
   * popPages(true).
   */
  @Override
  public final void setActive(boolean confirm)
  {
    if (confirm)
    {
      // The prompt text is taken from the table and localized before it is shown.
      new AlertDialog.Builder(this.container.getContext()).setMessage(LocalizedStrings.localize(decodeString(encodedStrings[325], 110, encodedStrings[21]))).setPositiveButton(R.string.yes, new DialogClickListener(this)).setNeutralButton(R.string.no, null).show();
      return;
    }
    popPages(true);
  }

  /**
   * The yes button of the prompt shown by setActive(true): unwinds the transaction's pages.
   */
  final void onDialogButtonClicked()
  {
    setActive(false);
  }

  /**
   * Builds and shows the top page again with fresh data.
   */
  public final void refresh()
    throws Throwable
  {
    // Marking the page not editable makes start() reload its data, and hidden makes start()
    // rebuild its view even though one exists.
    Page page = this.pageStack.peek();
    page.editable = false;
    page.hidden = true;
    start();
  }

  /**
   * Loops over the top page: a reflective call with the activity, page.init, then, for a page not
   * yet editable, a data load and flow handling, then a view build when needed. A page that ends
   * with no view is popped and the loop retries the page below, unless that page still has an
   * attached view. The loop exits on success to hand the page to AnimatedViewAdder.
   */
  @Override
  public final void start()
    throws Throwable
  {
    Page page;
    while (true)
    {
      Context context = this.container.getContext();
      page = this.pageStack.peek();
      // The context is cast to Activity, so the container must belong to an Activity.
      Activity activity = (Activity)context;
      try
      {
        Object[] args = { activity };
        ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Activity.class }).invoke(null, args);
      }
      catch (Throwable e)
      {
        throw e.getCause();
      }
      page.init(context);
      try
      {
        if (!page.editable)
        {
          JSONObject pageData = null;
          // Data is loaded only when the definition has this key, and the definition and rawJson
          // go to the loader with the context.
          if (page.definition.has(decodeString(encodedStrings[592], encodedStrings[229], keySeed)))
          {
            JSONObject definition = page.definition;
            JSONObject rawJson = page.rawJson;
            try
            {
              Object[] args = { context, definition, rawJson };
              pageData = (JSONObject)ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Context.class, JSONObject.class, JSONObject.class }).invoke(null, args);
            }
            catch (Throwable e)
            {
              throw e.getCause();
            }
          }
          // extraJson is replaced, and becomes null when the page has no data key.
          page.extraJson = pageData;
          if (pageData != null)
            pageData.put(decodeString(encodedStrings[317], keySeed | 0x100, encodedStrings[29]), this);
          String flow;
          // The page's flow value picks one of three behaviours. A missing value or an
          // unrecognized one does nothing here.
          if ((flow = page.definition.optString(decodeString(encodedStrings[45], 492, encodedStrings[266]), null)) != null)
          {
            if (decodeString(encodedStrings[325], 482, encodedStrings[13]).equals(flow))
            {
              this.historyStack.push(page);
            }
            else if (decodeString(encodedStrings[38], 404, encodedStrings[28]).equals(flow))
            {
              // A prompt is needed when another navigator holds a transaction, or when the waiting
              // and owner fields disagree. sWaitingOwner is set to sOwner before asking.
              if (((sWaitingOwner != null) && (sWaitingOwner != this)) || (sWaitingOwner != sOwner))
              {
                sWaitingOwner = sOwner;
                // Waiting for the answer must not happen on the main looper. There an Exception
                // built from the table is thrown instead of blocking.
                if (Looper.myLooper() == Looper.getMainLooper())
                {
                  int seed = -encodedStrings[68];
                  int offset = seed | 0xA8;
                  // The offset is derived from the same negated table byte as the seed, and the
                  // length from the offset by masking with 0x78.
                  throw new Exception(decodeString(seed, offset, offset & 0x78));
                }
                boolean[] confirmed = new boolean[1];
                AbortTrxPrompt prompt = new AbortTrxPrompt(this, context, confirmed);
                try
                {
                  Object[] args = { prompt };
                  ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Runnable.class }).invoke(null, args);
                }
                catch (Throwable e)
                {
                  throw e.getCause();
                }
                // Blocks until the prompt on the UI thread has been answered. The prompt is the lock,
                // and its answered flag covers an answer given before this thread waits.
                synchronized (prompt)
                {
                  while (!prompt.answered)
                    prompt.wait();
                }
                // If the user declines, start() returns with the page still on top, not built and
                // still not editable.
                if (!confirmed[0])
                  return;
              }
              // The page becomes the transaction start only when no transaction is still recorded.
              // It is marked visible and this navigator becomes both waiting owner and owner.
              // After a confirmed prompt this holds when sOwner was null.
              if (sWaitingOwner == null)
              {
                page.visible = true;
                sWaitingOwner = this;
                sOwner = this;
              }
            }
            else if (decodeString(encodedStrings[302], 442, encodedStrings[6]).equals(flow))
            {
              // The previous transaction is unwound without a rebuild. That can pop this page too,
              // since it is on top, so it is pushed back to stay the page being started.
              popPages(false);
              this.pageStack.push(page);
            }
          }
          // Marking the page editable means later starts skip the data load, until bind() or
          // refresh() clears the mark.
          page.editable = true;
        }
        // A view is built when there is none, when the page is marked hidden, or when the
        // definition carries the inline key. A page with that key is rebuilt on every start.
        if (page.view == null)
          buildPageView(page, null);
        else if (page.hidden)
          buildPageView(page, null);
        else if (page.definition.has(decodeString(keySeed, 359, encodedStrings[266])))
          buildPageView(page, null);
      }
      catch (Exception e)
      {
        // The failed page is removed, from historyStack too. If the page now on top has no
        // attached view, it is started again so the screen is not left empty. The original
        // exception still propagates.
        Page failedPage = this.pageStack.pop();
        if ((!this.historyStack.isEmpty()) && (this.historyStack.peek() == failedPage))
          this.historyStack.pop();
        Page previousPage;
        if ((!this.pageStack.isEmpty()) && (((previousPage = this.pageStack.peek()).view == null) || (previousPage.view.getParent() == null)))
          start();
        throw e;
      }
      // A page still without a view is dropped. With one page left start() gives up and shows
      // nothing. If the page below still has an attached view, it is kept on screen as is.
      if (page.view != null)
        break;
      if (this.pageStack.size() <= 1)
        return;
      this.pageStack.pop();
      Page previousPage;
      if (((previousPage = this.pageStack.peek()).view != null) && (previousPage.view.getParent() != null))
        return;
    }
    // The page is handed to AnimatedViewAdder through a static method taking a ViewTarget, and
    // start() returns once that call does.
    AnimatedViewAdder adder = new AnimatedViewAdder(this, page);
    try
    {
      Object[] args = { adder };
      ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { ViewTarget.class }).invoke(null, args);
      return;
    }
    catch (Throwable e)
    {
      throw e.getCause();
    }
  }

  /**
   * Fills the activity's top banner from the page: the icon image, and the label, which is
   * resolved, localized and written back into page.label. For a non-embedded navigator it also
   * styles the main layout. Pages whose source matches one value from the table get the home
   * styling, and all others get the theme text style and background.
   */
  protected void updateBanner(Page page)
    throws Throwable
  {
    // The banner views are found in the Activity, so the container's context must be an Activity
    // whose layout contains them.
    ImageView bannerImage = (ImageView)((Activity)this.container.getContext()).findViewById(R.id.topBannerImage);
    if (page.icon != null)
    {
      bannerImage.setVisibility(View.VISIBLE);
      bannerImage.setImageBitmap(page.icon);
    }
    else
    {
      bannerImage.setVisibility(View.GONE);
    }
    TextView bannerText = (TextView)((Activity)this.container.getContext()).findViewById(R.id.topBannerText);
    if ((page.label != null) && (page.label.length() > 0))
    {
      StringBuilder builder = new StringBuilder();
      JSONObject rawJson = page.rawJson;
      String label = page.label;
      Object resolvedLabel;
      try
      {
        Object[] args = { rawJson, label };
        resolvedLabel = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { JSONObject.class, String.class }).invoke(null, args);
      }
      catch (Throwable e)
      {
        throw e.getCause();
      }
      // The resolved and localized text replaces page.label, so a later call works from this
      // resolved text, not the original label.
      page.label = builder.append(resolvedLabel).toString();
      page.label = LocalizedStrings.localize(page.label);
      bannerText.setText(page.label);
      bannerText.setVisibility(View.VISIBLE);
    }
    else
    {
      bannerText.setVisibility(View.GONE);
    }
    if (!this.embedded)
    {
      // Home styling asks four reflective getters for the background, logo, home banner and banner
      // background.
      if (page.source.equals(decodeString(encodedStrings[29], 556, encodedStrings[61])))
      {
        LinearLayout mainLayout;
        if ((mainLayout = (LinearLayout)((Activity)this.container.getContext()).findViewById(R.id.mainLayout)) != null)
        {
          Context context = this.container.getContext();
          Drawable background;
          try
          {
            Object[] args = { context };
            background = (Drawable)ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ce", new Class[] { Context.class }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
          // The main layout background is set before the logo checks, so it applies on every home
          // path.
          mainLayout.setBackgroundDrawable(background);
          View topLogo = ((Activity)this.container.getContext()).findViewById(R.id.topLogo);
          Context logoContext = this.container.getContext();
          Drawable logo;
          try
          {
            Object[] args = { logoContext };
            logo = (Drawable)ReflectionLoader.loadClass("o.\ufee8").getMethod("\u141d", new Class[] { Context.class }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
          View topBanner = mainLayout.findViewById(R.id.topBanner);
          Context homeContext = this.container.getContext();
          Drawable homeBanner;
          try
          {
            Object[] args = { homeContext };
            homeBanner = (Drawable)ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02cf", new Class[] { Context.class }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
          Context bannerContext = this.container.getContext();
          Drawable bannerBackground;
          try
          {
            Object[] args = { bannerContext };
            bannerBackground = (Drawable)ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02bb", new Class[] { Context.class }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
          // With a logo, the banner aligns left. It takes its left padding from the
          // static field and the main layout's own padding on the other sides.
          if (logo != null)
          {
            topLogo.setBackgroundDrawable(logo);
            topLogo.setVisibility(View.VISIBLE);
            topBanner.setBackgroundDrawable(bannerBackground);
            LinearLayout bannerLayout = (LinearLayout)topBanner;
            bannerLayout.setGravity(Gravity.LEFT);
            bannerLayout.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), mainLayout.getPaddingTop(), mainLayout.getPaddingRight(), mainLayout.getPaddingBottom());
            return;
          }
          // Without a logo but with a home banner, the banner image replaces the logo, image and
          // title, which are all hidden.
          if (homeBanner != null)
          {
            topLogo.setVisibility(View.GONE);
            topBanner.setBackgroundDrawable(homeBanner);
            bannerImage.setVisibility(View.GONE);
            bannerText.setVisibility(View.GONE);
          }
        }
        return;
      }
      LinearLayout mainLayout;
      if ((mainLayout = (LinearLayout)((Activity)this.container.getContext()).findViewById(R.id.mainLayout)) != null)
      {
        Context styleContext = this.container.getContext();
        TextStyle style;
        try
        {
          Object[] args = { styleContext };
          style = (TextStyle)ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02bd", new Class[] { Context.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        // A theme style sets the title's color, size and typeface. Without one the title keeps its
        // current look.
        if (style != null)
        {
          TextView titleView = (TextView)mainLayout.findViewById(R.id.topBannerText);
          titleView.setTextColor(style.color);
          // The title is 2sp smaller than the theme size: 18 becomes 16.
          titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize - 2.0F);
          titleView.setTypeface(style.typeface);
        }
        Context context = this.container.getContext();
        Drawable background;
        try
        {
          Object[] args = { context };
          background = (Drawable)ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ce", new Class[] { Context.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        mainLayout.setBackgroundDrawable(background);
        View topLogo = mainLayout.findViewById(R.id.topLogo);
        Context logoContext = this.container.getContext();
        Drawable logo;
        try
        {
          Object[] args = { logoContext };
          logo = (Drawable)ReflectionLoader.loadClass("o.\ufee8").getMethod("\u141d", new Class[] { Context.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        View topBanner = mainLayout.findViewById(R.id.topBanner);
        Context bannerContext = this.container.getContext();
        Drawable bannerBackground;
        try
        {
          Object[] args = { bannerContext };
          bannerBackground = (Drawable)ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02bb", new Class[] { Context.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        // A logo shows the logo and aligns the banner left. The banner background applies only
        // when present.
        if (logo != null)
        {
          topLogo.setBackgroundDrawable(logo);
          topLogo.setVisibility(View.VISIBLE);
          LinearLayout bannerLayout = (LinearLayout)topBanner;
          bannerLayout.setGravity(Gravity.LEFT);
          bannerLayout.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), mainLayout.getPaddingTop(), mainLayout.getPaddingRight(), mainLayout.getPaddingBottom());
          if (bannerBackground != null)
            topBanner.setBackgroundDrawable(bannerBackground);
          return;
        }
        // Without a logo, the banner background hides the logo and fills the banner.
        if (bannerBackground != null)
        {
          topLogo.setVisibility(View.GONE);
          topBanner.setBackgroundDrawable(bannerBackground);
        }
      }
    }
  }

  /**
   * Brings the page's data up to date, then builds page.view by the page type. One type gives a
   * native view through NativeViewFactory, one a web view, one a tab page, and every other or
   * missing type a form. Any Exception is wrapped in a new Exception whose message holds the page
   * source and the original message, with the original as cause.
   */
  final void buildPageView(Page page, String mode)
    throws Throwable
  {
    // A page not yet editable reloads its data. An editable page with the inline key refreshes
    // through a different reflective method with the same three arguments.
    if (!page.editable)
    {
      JSONObject pageData = null;
      if (page.definition.has(decodeString(encodedStrings[592], encodedStrings[229], keySeed)))
      {
        Context context = this.container.getContext();
        JSONObject definition = page.definition;
        JSONObject rawJson = page.rawJson;
        try
        {
          Object[] args = { context, definition, rawJson };
          pageData = (JSONObject)ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Context.class, JSONObject.class, JSONObject.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
      }
      if (pageData != null)
      {
        // Loaded entries are merged key by key into page.extraJson, which must already be
        // non-null. Existing keys are overwritten.
        Enumeration keys = pageData.keys();
        while (keys.hasMoreElements())
        {
          String key = (String)keys.nextElement();
          page.extraJson.put(key, pageData.get(key));
        }
      }
      // The navigator is added to pageData only after the merge, so in this path it never reaches
      // page.extraJson.
      if (pageData != null)
        pageData.put(decodeString(encodedStrings[317], keySeed | 0x100, encodedStrings[29]), this);
    }
    else if (page.definition.has(decodeString(keySeed, 359, encodedStrings[266])))
    {
      JSONObject pageData = null;
      if (page.definition.has(decodeString(encodedStrings[592], encodedStrings[229], keySeed)))
      {
        Context context = this.container.getContext();
        JSONObject definition = page.definition;
        JSONObject rawJson = page.rawJson;
        try
        {
          Object[] args = { context, definition, rawJson };
          pageData = (JSONObject)ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", new Class[] { Context.class, JSONObject.class, JSONObject.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
      }
      if (pageData != null)
      {
        Enumeration keys = pageData.keys();
        while (keys.hasMoreElements())
        {
          String key = (String)keys.nextElement();
          page.extraJson.put(key, pageData.get(key));
        }
      }
    }
    // The page type is read with optString, so a missing type is compared like any other value and
    // ends in the form builder.
    String pageType = page.definition.optString(decodeString(encodedStrings[266], encodedStrings[1], encodedStrings[61]));
    Exception failure;
    try
    {
      if (decodeString(encodedStrings[35], encodedStrings[20], encodedStrings[13]).equals(pageType))
      {
        // The native view is created through a static method taking a ViewTarget, and whatever it
        // returns becomes page.view.
        NativeViewFactory viewFactory = new NativeViewFactory(this, page);
        Object createdView;
        try
        {
          Object[] args = { viewFactory };
          createdView = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { ViewTarget.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        page.view = (View)createdView;
        return;
      }
      byte webKey = encodedStrings[13];
      // Only the web type goes past this check. A tab type builds tabs, and anything else builds a
      // form.
      if (!decodeString(webKey, webKey | 0x1D8, encodedStrings[266]).equals(pageType))
      {
        if (decodeString(encodedStrings[0], 56, encodedStrings[67]).equals(pageType))
        {
          buildTabPage(page, mode);
          return;
        }
        buildFormPage(page, mode);
        return;
      }
      JSONObject webDefinition = page.definition.getJSONObject(decodeString(encodedStrings[266], encodedStrings[306], encodedStrings[61]));
      byte typeKey = encodedStrings[38];
      String webType = webDefinition.getString(decodeString(typeKey, typeKey | 0xF6, encodedStrings[13]));
      // The app's own versionName is read from PackageManager and sent with the web request.
      String versionName = this.container.getContext().getPackageManager().getPackageInfo(this.container.getContext().getPackageName(), 0).versionName;
      JSONObject request = new JSONObject();
      // The request holds one fixed entry, two values fetched by key through a one-string
      // reflective call, and the version. The same decoded text is used as both key and lookup
      // key.
      request.put(decodeString(encodedStrings[197], keySeed | 0x164, encodedStrings[61]), decodeString(encodedStrings[325], 166, encodedStrings[266]));
      String storedKey = decodeString(encodedStrings[23], 529, encodedStrings[13]);
      String storedLookupKey = decodeString(encodedStrings[23], 529, encodedStrings[13]);
      Object storedValue;
      try
      {
        Object[] args = { storedLookupKey };
        storedValue = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02bb", new Class[] { String.class }).invoke(null, args);
      }
      catch (Throwable e)
      {
        throw e.getCause();
      }
      request.put(storedKey, storedValue);
      String secondStoredKey = decodeString(-encodedStrings[68], 133, encodedStrings[61]);
      String secondLookupKey = decodeString(-encodedStrings[68], 133, encodedStrings[61]);
      Object secondStoredValue;
      try
      {
        Object[] args = { secondLookupKey };
        secondStoredValue = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02bb", new Class[] { String.class }).invoke(null, args);
      }
      catch (Throwable e)
      {
        throw e.getCause();
      }
      request.put(secondStoredKey, secondStoredValue);
      request.put(decodeString(encodedStrings[266], 436, encodedStrings[266]), versionName);
      String url;
      // The URL is either a literal string, localized, or computed from a URL definition object
      // together with the page's extraJson.
      if (webDefinition.has(decodeString(encodedStrings[61], encodedStrings[210], encodedStrings[13])))
      {
        url = LocalizedStrings.localize(webDefinition.getString(decodeString(encodedStrings[61], encodedStrings[210], encodedStrings[13])));
      }
      else
      {
        JSONObject urlDefinition = webDefinition.getJSONObject(decodeString(encodedStrings[93], 444, encodedStrings[12]));
        JSONObject extraJson = page.extraJson;
        try
        {
          Object[] args = { urlDefinition, extraJson };
          url = (String)ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", new Class[] { JSONObject.class, JSONObject.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
      }
      Activity activity = (Activity)this.container.getContext();
      // For one web type, a URL without a given prefix opens through ACordovaUtils.showWebView.
      // page.view still gets a new WebView, so start() sees a view and does not pop the page.
      if ((!url.startsWith(decodeString(encodedStrings[29], 372, encodedStrings[13]))) && (decodeString(encodedStrings[23], 596, encodedStrings[28]).equals(webType)))
      {
        ACordovaUtils.showWebView(activity, url, Boolean.valueOf(true));
        page.view = new WebView(activity);
        return;
      }
      // The WebView comes from WebViewTarget through the ViewTarget method. One web type loads the
      // URL directly, and the other fetches content with the request first.
      WebViewTarget webViewTarget = new WebViewTarget(this);
      Object createdView;
      try
      {
        Object[] args = { webViewTarget };
        createdView = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { ViewTarget.class }).invoke(null, args);
      }
      catch (Throwable e)
      {
        throw e.getCause();
      }
      WebView webView = (WebView)createdView;
      if (decodeString(encodedStrings[23], 596, encodedStrings[28]).equals(webType))
      {
        decodeString(encodedStrings[93], encodedStrings[38], encodedStrings[325]);
        LoadUrlTask loadTask = new LoadUrlTask(this, webView, url);
        try
        {
          Object[] args = { loadTask };
          ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Runnable.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
      }
      else
      {
        try
        {
          Context context = this.container.getContext();
          String content;
          try
          {
            Object[] args = { context, request, url };
            content = (String)ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Context.class, JSONObject.class, String.class }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
          // The fetched content is loaded into the view together with its URL by a scheduled
          // LoadDataTask.
          LoadDataTask dataTask = new LoadDataTask(this, webView, url, content);
          try
          {
            Object[] args = { dataTask };
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Runnable.class }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
        }
        catch (Exception loadFailure)
        {
          // Falls back to loading the URL directly.
          LoadUrlTask urlTask = new LoadUrlTask(this, webView, url);
          try
          {
            Object[] args = { urlTask };
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[] { Runnable.class }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
        }
      }
      // page.view is set to the WebView before its load tasks have necessarily run.
      page.view = webView;
      return;
    }
    catch (Exception e)
    {
      failure = e;
    }
    // The thrown message is a table prefix, the page source, a table separator and the cause's
    // message, and the cause is kept.
    throw new Exception(decodeString(encodedStrings[347] + 1, 304, encodedStrings[23]) + page.source + decodeString(keySeed | 0x52, keySeed | 0x170, encodedStrings[70]) + failure.getMessage(), failure);
  }

  /**
   * Builds a vertical form. The subtitle comes from the definition, or from lastSubtitle for
   * inline builds. Each section gets a padded layout filled by the factory its name selects.
   * Visible buttons come next, and a second button list is built but not added.
   */
  protected void buildFormPage(Page page, String mode)
    throws Throwable
  {
    LinearLayout pageLayout = new LinearLayout(this.container.getContext());
    pageLayout.setOrientation(LinearLayout.VERTICAL);
    pageLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    String subtitle = null;
    // Inline builds (mode non-null) read lastSubtitle but never store one. Normal builds store any
    // subtitle they declare.
    if (mode != null)
    {
      if (page.definition.has(decodeString(keySeed, 534, encodedStrings[61])))
        subtitle = page.definition.optString(decodeString(keySeed, 534, encodedStrings[61]));
      else
        subtitle = this.lastSubtitle;
    }
    else if (page.definition.has(decodeString(keySeed, 534, encodedStrings[61])))
    {
      subtitle = page.definition.optString(decodeString(keySeed, 534, encodedStrings[61]));
      this.lastSubtitle = subtitle;
    }
    JSONObject styles = page.definition.optJSONObject(decodeString(encodedStrings[592], 498, encodedStrings[21]));
    byte sectionsKey = encodedStrings[592];
    JSONArray sections;
    if (((sections = page.definition.optJSONArray(decodeString(sectionsKey, sectionsKey | 0x205, keySeed))) != null) && (sections.length() > 0))
    {
      for (int i = 0; i < sections.length(); i++)
      {
        JSONObject section = sections.getJSONObject(i);
        LinearLayout sectionLayout = new LinearLayout(this.container.getContext());
        // Left, top and right padding come from a static int read by name, and bottom padding is
        // 0. A true flag in the section removes all padding.
        sectionLayout.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), 0);
        if (section.optBoolean(decodeString(encodedStrings[93], encodedStrings[46], encodedStrings[38]), false))
          sectionLayout.setPadding(0, 0, 0, 0);
        sectionLayout.setOrientation(LinearLayout.VERTICAL);
        sectionLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String factoryName = section.optString(decodeString(encodedStrings[592], keySeed | 0x1C6, keySeed));
        if (viewFactories == null)
        {
          viewFactories = new HashMap(2);
          viewFactories.put(decodeString(-encodedStrings[68], keySeed | 0x184, encodedStrings[61]), new LayoutBuilder());
          viewFactories.put("", new JsonLayoutBuilder());
        }
        LayoutViewFactory factory;
        if ((factory = (LayoutViewFactory)viewFactories.get(factoryName)) == null)
          throw new Exception(decodeString(encodedStrings[98], 408, encodedStrings[93]) + factoryName);
        View sectionView;
        // The view is added only when it has no parent, because a factory may already have added
        // it to sectionLayout. Android throws if a view with a parent is added again.
        if (((sectionView = factory.create(sectionLayout, subtitle, section, styles, page.extraJson)) != null) && (sectionView.getParent() == null))
          sectionLayout.addView(sectionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pageLayout.addView(sectionLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }
    }
    // The second list goes through the same code with hidden true, so its buttons are built and
    // configured but never added.
    addButtons(pageLayout, page.definition.optJSONArray(decodeString(encodedStrings[325], 380, encodedStrings[197])), false);
    byte hiddenButtonsKey = encodedStrings[67];
    addButtons(pageLayout, page.definition.optJSONArray(decodeString(hiddenButtonsKey, hiddenButtonsKey | 0x1A2, encodedStrings[266])), true);
    page.view = pageLayout;
  }

  /**
   * Builds one Button per definition: reflective styling, a localized text if given, then a
   * listener chosen by the action. One action gets ValidatingClickListener with a default submit
   * text, another gets ApplyFieldClickListener with a default reset text, and any other action
   * gets no listener. The action field is required, so a definition without it throws even in a
   * hidden list.
   */
  private void addButtons(LinearLayout layout, JSONArray buttons, boolean hidden)
    throws Throwable
  {
    if ((buttons != null) && (buttons.length() > 0))
      for (int i = 0; i < buttons.length(); i++)
      {
        JSONObject buttonDefinition = buttons.getJSONObject(i);
        Context context = this.container.getContext();
        String buttonAction = buttonDefinition.getString(decodeString(encodedStrings[45], keySeed | 0x1D0, encodedStrings[70]));
        Button button = new Button(context);
        try
        {
          Object[] args = { context, button };
          ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", new Class[] { Context.class, Button.class }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        byte textKey = encodedStrings[45];
        if (buttonDefinition.has(decodeString(textKey, textKey | 0x98, encodedStrings[61])))
        {
          byte labelKey = encodedStrings[45];
          button.setText(LocalizedStrings.localize(buttonDefinition.getString(decodeString(labelKey, labelKey | 0x98, encodedStrings[61]))));
        }
        byte submitKey = encodedStrings[38];
        if (decodeString(submitKey, submitKey | 0x84, encodedStrings[13]).equals(buttonAction))
        {
          if ((button.getText() == null) || (button.getText().length() == 0))
            button.setText(context.getString(R.string.submit));
          button.setOnClickListener(new ValidatingClickListener(this, context, buttonDefinition));
        }
        else if (decodeString(keySeed, 354, encodedStrings[28]).equals(buttonAction))
        {
          if ((button.getText() == null) || (button.getText().length() == 0))
            button.setText(context.getString(R.string.reset));
          button.setOnClickListener(new ApplyFieldClickListener(this, context));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first button's top margin comes from a reflective conversion of 30, and later
        // buttons use a static int. Left and right margins both convert 40.
        if (i == 0)
        {
          int topMargin;
          try
          {
            Object[] args = { 30.0F };
            topMargin = (Integer)ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", new Class[] { Float.TYPE }).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
          params.topMargin = topMargin;
        }
        else
        {
          params.topMargin = ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null);
        }
        int leftMargin;
        try
        {
          Object[] args = { 40.0F };
          leftMargin = (Integer)ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", new Class[] { Float.TYPE }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        params.leftMargin = leftMargin;
        int rightMargin;
        try
        {
          Object[] args = { 40.0F };
          rightMargin = (Integer)ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", new Class[] { Float.TYPE }).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        params.rightMargin = rightMargin;
        button.setLayoutParams(params);
        button.setPadding(0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
        // Hidden buttons are dropped after configuration, so their definitions are still checked,
        // but nothing is added.
        if (hidden)
          button = null;
        if (button != null)
          layout.addView(button);
      }
  }

  /**
   * Builds a tab bar from the definition's array, read with the same key as form sections, styled
   * by a theme object read by name. The first tab's content is shown below it. A tab style with no
   * registered factory throws. Failures while selecting the first tab are printed and ignored, so
   * the page still gets its layout.
   */
  protected void buildTabPage(Page page, String mode)
    throws Throwable
  {
    LinearLayout pageLayout = new LinearLayout(this.container.getContext());
    pageLayout.setOrientation(LinearLayout.VERTICAL);
    pageLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    byte tabsKey = encodedStrings[592];
    JSONArray tabs;
    if (((tabs = page.definition.optJSONArray(decodeString(tabsKey, tabsKey | 0x205, keySeed))) != null) && (tabs.length() > 0))
    {
      String tabStyle = "";
      boolean fullWidth = false;
      // The tab theme is optional. Without it the style stays the empty string and the bar is not
      // full width.
      if (((JSONObject)ReflectionLoader.loadClass("o.\ufee8").getField("\u02ca").get(null)).has(decodeString(encodedStrings[0], 56, encodedStrings[67])))
      {
        JSONObject tabTheme = ((JSONObject)ReflectionLoader.loadClass("o.\ufee8").getField("\u02ca").get(null)).optJSONObject(decodeString(encodedStrings[0], 56, encodedStrings[67]));
        byte styleKey = encodedStrings[592];
        tabStyle = tabTheme.optString(decodeString(styleKey, styleKey | 0x65, encodedStrings[45]));
        if (tabTheme.has(decodeString(encodedStrings[93], encodedStrings[46], encodedStrings[38])))
          fullWidth = tabTheme.optBoolean(decodeString(encodedStrings[93], encodedStrings[46], encodedStrings[38]));
      }
      LinearLayout tabBar = new LinearLayout(this.container.getContext());
      LinearLayout.LayoutParams tabBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Without full width the bar gets equal margins on all four sides. With it, no layout params
      // are set, and addView gives the bar default params.
      if (!fullWidth)
      {
        tabBarParams.setMargins(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null));
        tabBar.setLayoutParams(tabBarParams);
      }
      tabBar.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null));
      Context context = this.container.getContext();
      Drawable tabBackground;
      try
      {
        Object[] args = { context, false };
        tabBackground = (Drawable)ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", new Class[] { Context.class, Boolean.TYPE }).invoke(null, args);
      }
      catch (Throwable e)
      {
        throw e.getCause();
      }
      tabBar.setBackgroundDrawable(tabBackground);
      ArrayList tabViews = new ArrayList();
      for (int i = 0; i < tabs.length(); i++)
      {
        JSONObject tab = tabs.getJSONObject(i);
        // Zero width with an equal weight of 0.1 gives every tab the same share of the bar.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.1F);
        tabParams.gravity = Gravity.CENTER_VERTICAL;
        if (itemFactories == null)
        {
          itemFactories = new HashMap(1);
          itemFactories.put(decodeString(encodedStrings[197], encodedStrings[332], encodedStrings[38]), new ListButtonFactory());
        }
        ButtonFactory factory;
        if ((factory = (ButtonFactory)itemFactories.get(tabStyle)) == null)
          throw new Exception(decodeString(encodedStrings[98], 320, encodedStrings[144]) + tabStyle);
        View tabView = factory.createButton(tabBar, tab, i, tabs.length());
        tabView.setLayoutParams(tabParams);
        // Every tab's listener gets all tabs, all tab views and the page layout, so a click can
        // reselect and swap content.
        tabView.setOnClickListener(new TabClickListener(this, tabs, tabViews, pageLayout));
        tabViews.add(tabView);
        // A factory may attach the view to tabBar itself, so it is added only when it has no
        // parent.
        if (tabView.getParent() == null)
          tabBar.addView(tabView);
      }
      pageLayout.addView(tabBar);
      int i = 0;
      try
      {
        // Every tab starts unpressed, unfocusable and unselected. Only index 0 is shown and
        // marked, so an empty result still leaves just the bar.
        for (; i < tabs.length(); i++)
        {
          ((View)tabViews.get(i)).setPressed(false);
          ((View)tabViews.get(i)).setFocusable(false);
          ((View)tabViews.get(i)).setSelected(false);
          JSONObject tab = tabs.getJSONObject(i);
          if (i == 0)
          {
            showTab(tab, pageLayout);
            ((View)tabViews.get(i)).setPressed(true);
            ((View)tabViews.get(i)).setFocusable(true);
            ((View)tabViews.get(i)).setSelected(true);
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    page.view = pageLayout;
  }

  /**
   * Runs the tab's own navigator and shows it below the tab bar, in place of the tab shown before.
   */
  final void showTab(JSONObject tab, LinearLayout pageLayout)
    throws Throwable
  {
    LinearLayout contentLayout = new LinearLayout(this.container.getContext());
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // Two children mean the bar plus an earlier tab's content, and the content at index 1 is
    // removed. With only the bar nothing is removed.
    if (pageLayout.getChildCount() == 2)
      pageLayout.removeViewAt(pageLayout.getChildCount() - 1);
    // Each tab gets its own navigator, built from the tab's target and params, with this
    // navigator's embedded flag.
    sTabNavigator = new AnimatorPanel(this.container.getContext(), tab.optString(decodeString(encodedStrings[266], 524, encodedStrings[13])), tab.optJSONObject(decodeString(encodedStrings[197], 551, encodedStrings[13])), this.embedded);
    boolean usePageBuilder;
    try
    {
      usePageBuilder = (Boolean)ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", new Class[0]).invoke(null, new Object[0]);
    }
    catch (Throwable e)
    {
      throw e.getCause();
    }
    // The reflective flag picks ViewPageNavigator over AnimatorPanel, and the AnimatorPanel
    // already constructed is discarded.
    if (usePageBuilder)
      sTabNavigator = new ViewPageNavigator(this.container.getContext(), tab.optString(decodeString(encodedStrings[266], 524, encodedStrings[13])), tab.optJSONObject(decodeString(encodedStrings[197], 551, encodedStrings[13])), this.embedded);
    // The tab navigator is started before its container is added, so its first page is built
    // before the content is attached.
    sTabNavigator.start();
    contentLayout.addView(sTabNavigator.container);
    pageLayout.addView(contentLayout);
  }

  /**
   * Returns the live pageStack itself, so a caller that changes it changes what this navigator
   * shows and unwinds.
   */
  @Override
  public final Stack<Page> getPendingSteps()
  {
    return this.pageStack;
  }

  // Decodes a string from the delta-encoded byte table.
  private static String decodeString(int seed, int offset, int length)
  {
    // Reading starts five entries past offset: index begins at offset + 4 and is increased before
    // each read. The result has length + 2 characters, so length 3 gives five.
    int index = offset + 4;
    int size = length + 2;
    byte[] source = encodedStrings;
    int position = 0;
    // The first value is 123 - seed. Each later value is the next table byte plus the previous
    // value minus 1. With seed 0 the first is 123, and a following byte of 3 makes the next 123 +
    // 3 - 1 = 125.
    int value = 123 - seed;
    byte[] decoded = new byte[size];
    int last = size - 1;
    while (true)
    {
      decoded[position] = (byte)value;
      if (position == last)
        return new String(decoded, 0).intern();
      position++;
      index++;
      value = source[index] + value - 1;
    }
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // The cast to T is erased, so nothing is checked at run time. Callers write throw
    // sneakyThrow(...) so the compiler sees the path end.
    throw (T)thrown;
  }
}
