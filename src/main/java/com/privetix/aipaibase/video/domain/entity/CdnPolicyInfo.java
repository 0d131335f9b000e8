/*
 * Parses a CDN policy JSON object into plain numeric fields plus a list of per-CDN entries, each
 * entry a nested Cdn read from single-letter keys. The JSON constructor is the main path, and the
 * no-argument constructor and setters let callers fill an instance by hand. Parse errors are
 * printed and swallowed, so callers get an object holding whatever defaults remain instead of an
 * exception.
 */
package com.privetix.aipaibase.video.domain.entity;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CdnPolicyInfo {
    private int totalPercent;
    private int p2pControl;
    private int cdnNum;
    private ArrayList<Cdn> cdnList;

    public void setTotalPercent(int totalPercent) {
        this.totalPercent = totalPercent;
    }

    public void setP2pControl(int p2pControl) {
        this.p2pControl = p2pControl;
    }

    public void setCdnNum(int cdnNum) {
        this.cdnNum = cdnNum;
    }

    public void setCdnList(ArrayList<Cdn> cdnList) {
        this.cdnList = cdnList;
    }

    public int getTotalPercent() {
        return totalPercent;
    }

    public int getP2pControl() {
        return p2pControl;
    }

    public int getCdnNum() {
        return cdnNum;
    }

    public ArrayList<Cdn> getCdnList() {
        return cdnList;
    }

    private int hyPercent;

    public int getHyPercent() {
        return hyPercent;
    }

    public void setHyPercent(int hyPercent) {
        this.hyPercent = hyPercent;
    }

    /**
     * Missing numeric keys read as 0. cdnList may arrive as a nested array or as a string holding
     * array text, because optString returns the array's JSON text in both cases. An absent or
     * empty value leaves cdnList null.
     */
    public CdnPolicyInfo(String json) {
        try {
            // If the text is not a JSON object, this throws before any field is set, so every
            // number stays 0 and cdnList stays null.
            JSONObject jobj = new JSONObject(json);
            this.totalPercent = jobj.optInt("totalPercent");
            this.p2pControl = jobj.optInt("p2pControl");
            this.cdnNum = jobj.optInt("cdnNum");
            String s = jobj.optString("cdnList");
            this.hyPercent = jobj.optInt("hyPercent");
            if (!TextUtils.isEmpty(s)) {
                this.cdnList = Cdn.parseList(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CdnPolicyInfo() {

    }


    public static final class Cdn {
        //cdn 配置信息
        private String cdnName;
        private String weight;
        private String oldPolicy;
        private String percent;

        public Cdn() {

        }

        public Cdn(String jsonStr) {
            try {
                JSONObject cdnobj = new JSONObject(jsonStr);
                parseValue(cdnobj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        public Cdn(JSONObject cdnobj) {
            parseValue(cdnobj);
        }

        /**
         * Keys c, w, o and p fill name, weight, old policy and percent in that order. Each absent
         * key becomes an empty string, and every value is kept as text.
         */
        private void parseValue(JSONObject cdnobj) {
            this.cdnName = cdnobj.optString("c");
            this.weight = cdnobj.optString("w");
            this.oldPolicy = cdnobj.optString("o");
            this.percent = cdnobj.optString("p");
        }

        /**
         * Returns null rather than an empty list for an empty array or for text that is not a JSON
         * array, so callers must null-check. Element order is kept, and CdnPolicyManager builds
         * its percent ranges in that order.
         */
        public static ArrayList<Cdn> parseList(String cdnListstr) {
            try {
                JSONArray jobj = new JSONArray(cdnListstr);
                if (jobj.length() > 0) {
                    ArrayList<Cdn> cdns = new ArrayList<Cdn>(jobj.length());
                    for (int i = 0; i < jobj.length(); i++) {
                        cdns.add(new Cdn(jobj.optJSONObject(i)));
                    }
                    return cdns;

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public void setCdnName(String cdnName) {
            this.cdnName = cdnName;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setOldPolicy(String oldPolicy) {
            this.oldPolicy = oldPolicy;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getCdnName() {
            return cdnName;
        }

        public String getWeight() {
            return weight;
        }

        public String getOldPolicy() {
            return oldPolicy;
        }

        public String getPercent() {
            return percent;
        }

    }
}
