/*
 * Fetches one JSON object of teacher entries by POST and splits it by numeric key into four shared
 * static lists of maps. Each load method sends its own blocking request, keeps the body only on
 * HTTP 200, and hands it to its parse method, which clears its list and then refills it. Top uses
 * keys 1 to 8, middle 10 to 16, late 17 to 25 and extra 26 to 31. Each entry is an array read at
 * indexes 0, 1, 2, 3 and 5.
 */
package garbetix.bbs.zhjr.forum;

import garbetix.bbs.zhjr.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TeacherList
{
  /**
   * These lists are public and static, so every instance and every reader share them; each parse
   * call clears its own list before refilling it.
   */
  public static ArrayList<Map<String, Object>> topTeachers;
  public static ArrayList<Map<String, Object>> middleTeachers;
  public static ArrayList<Map<String, Object>> extraTeachers;
  public static ArrayList<Map<String, Object>> lateTeachers;
  /**
   * Holds the response body of the latest load; it is reset to empty at the start of each load and
   * stays empty when the status is not 200.
   */
  private String json;
  private String url = "http://data.forum.example/GarbeTix/StartTeacher.jsp";
  /**
   * Collects the index-2 value of every parsed entry across all four parse methods and all calls;
   * nothing in the class clears it, so repeated loads append the same names again.
   */
  private List allNames = new ArrayList();

  /**
   * Indexed by JSON key: parseTop reads 1 to 8 and parseMiddle reads 10 to 16, so entries 0 and 9
   * are read by neither.
   */
  private int[] images = { R.drawable.arror, R.drawable.chs, R.drawable.wcy, R.drawable.xdc, R.drawable.fys, R.drawable.lwj, R.drawable.lsq, R.drawable.hwc, R.drawable.fw, R.drawable.arror, R.drawable.b5, R.drawable.b7, R.drawable.b6, R.drawable.b3, R.drawable.b4, R.drawable.b1, R.drawable.b2 };
  // Its length also marks where the middle section ends and the extra section starts
  private String[] names = { "", "讲师一", "讲师二", "讲师三", "讲师四", "讲师五", "讲师六", "讲师七", "讲师八", "讲师九", "讲师十", "讲师十一", "讲师十二", "讲师十三", "讲师十四", "讲师十五", "讲师十六" };

  /**
   * Creates the four lists at class load, so the parse methods can clear and fill them without
   * creating them.
   */
  static
  {
    topTeachers = new ArrayList();
    middleTeachers = new ArrayList();
    extraTeachers = new ArrayList();
    lateTeachers = new ArrayList();
  }

  private void parseTop(String result)
  {
    try
    {
      // Because the list is cleared first, a failed parse leaves it empty or holding only the
      // entries read before the exception.
      if (topTeachers != null)
        topTeachers.clear();
      // Keys 1 to 8 give eight entries. A missing key, a short array or empty json throws
      // JSONException, which the catch below only logs.
      for (int i = 1; i < 9; i++) {
        Map map = new HashMap();
        JSONObject jsonObject = new JSONObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray(i+"");
        String title = jsonArray.get(0).toString();
        String time = jsonArray.get(1).toString();
        String entryName = jsonArray.get(2).toString();
        String name = jsonArray.get(3).toString();
        // Index 4 of each array is skipped; the content comes from index 5.
        String content = jsonArray.get(5).toString();
        this.allNames.add(entryName);
        map.put("titles", title);
        map.put("times", time);
        map.put("names", name);
        map.put("neirongs", content);
        // The image is taken from images at the same index as the key, so key 3 gets images[3].
        map.put("images", Integer.valueOf(this.images[i]));
        topTeachers.add(map);
      }
      System.out.println("con1--" + topTeachers.size());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void parseMiddle(String result)
  {
    try
    {
      if (middleTeachers != null)
        middleTeachers.clear();
      // With 17 names this reads keys 10 to 16, which is seven entries; key 9 is read by no parse
      // method.
      for (int i = 10; i < this.names.length; i++) {
        Map map = new HashMap();
        JSONObject jsonObject = new JSONObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray(i+"");
        String title = jsonArray.get(0).toString();
        String time = jsonArray.get(1).toString();
        String entryName = jsonArray.get(2).toString();
        String name = jsonArray.get(3).toString();
        String content = jsonArray.get(5).toString();
        this.allNames.add(entryName);
        map.put("titles", title);
        map.put("times", time);
        map.put("names", name);
        map.put("neirongs", content);
        // i stays below names.length, and names.length equals images.length (both 17), so
        // images[i] is in range.
        map.put("images", Integer.valueOf(this.images[i]));
        System.out.println(map.get("images") + "\n");
        middleTeachers.add(map);
      }
      System.out.println("con2---" + middleTeachers.size());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Reads keys from names.length up to 25, nine entries with 17 names, into lateTeachers; these
   * entries carry no image.
   */
  private void parseLate(String result)
  {
    try
    {
      if (lateTeachers != null)
        lateTeachers.clear();
      for (int i = this.names.length; i < 26; i++) {
        Map map = new HashMap();
        JSONObject jsonObject = new JSONObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray(i+"");
        String title = jsonArray.get(0).toString();
        String time = jsonArray.get(1).toString();
        String entryName = jsonArray.get(2).toString();
        String name = jsonArray.get(3).toString();
        String content = jsonArray.get(5).toString();
        this.allNames.add(entryName);
        map.put("titles", title);
        map.put("times", time);
        map.put("names", name);
        map.put("neirongs", content);
        lateTeachers.add(map);
      }
      System.out.println("con4--" + lateTeachers.size());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void parseExtra(String result)
  {
    try
    {
      if (extraTeachers != null)
        extraTeachers.clear();
      // Keys 26 to 31 give six entries; as in parseLate, no image is stored.
      for (int i = 26; i < 32; i++) {
        Map map = new HashMap();
        JSONObject jsonObject = new JSONObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray(i+"");
        String title = jsonArray.get(0).toString();
        String time = jsonArray.get(1).toString();
        String entryName = jsonArray.get(2).toString();
        String name = jsonArray.get(3).toString();
        String content = jsonArray.get(5).toString();
        this.allNames.add(entryName);
        map.put("titles", title);
        map.put("times", time);
        map.put("names", name);
        map.put("neirongs", content);
        extraTeachers.add(map);
      }
      System.out.println("con3----" + extraTeachers.size());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public final void loadTop()
  {
    this.json = "";
    try
    {
      HttpPost httpPost = new HttpPost(this.url);
      ArrayList nameValuePairs = new ArrayList();
      // The empty pair list still sends a url-encoded body, just with no fields.
      httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
      HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
      // Any status other than 200 leaves json empty, so parseTop fails to parse it and leaves
      // topTeachers cleared.
      if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
        this.json = EntityUtils.toString(httpResponse.getEntity());
      else
        this.json = "";
      // Unlike the other three loads, parsing happens inside the try. A request that throws
      // therefore skips parseTop, and topTeachers keeps its previous entries.
      parseTop(this.json);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void loadMiddle()
  {
    this.json = "";
    try
    {
      HttpPost httpPost = new HttpPost(this.url);
      ArrayList nameValuePairs = new ArrayList();
      httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
      HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
      if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
        this.json = EntityUtils.toString(httpResponse.getEntity());
      else
        this.json = ""; 
    } catch (Exception e) {
      e.printStackTrace();
    }
    // This runs even after a failed request; json is then empty, so parseMiddle clears
    // middleTeachers and ends in its catch.
    parseMiddle(this.json);
  }

  public final void loadLate()
  {
    this.json = "";
    try
    {
      HttpPost httpPost = new HttpPost(this.url);
      ArrayList nameValuePairs = new ArrayList();
      httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
      HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
      if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
        this.json = EntityUtils.toString(httpResponse.getEntity());
      else
        this.json = ""; 
    } catch (Exception e) {
      e.printStackTrace();
    }
    // As in loadMiddle, a failed request still reaches parseLate with empty json, which leaves
    // lateTeachers empty.
    parseLate(this.json);
  }

  public final void loadExtra()
  {
    this.json = "";
    try
    {
      HttpPost httpPost = new HttpPost(this.url);
      ArrayList nameValuePairs = new ArrayList();
      httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
      HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
      if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
        this.json = EntityUtils.toString(httpResponse.getEntity());
      else
        this.json = ""; 
    } catch (Exception e) {
      e.printStackTrace();
    }
    parseExtra(this.json);
  }
}
