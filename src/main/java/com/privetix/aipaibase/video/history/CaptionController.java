/*
 * Downloads an XML caption track on a background thread, turns each sub element into a
 * CaptionInfo, sorts them by start time, and then polls the player every 200 ms to decide which
 * caption belongs on screen. The polling runs on a Timer thread and never touches the TextView
 * itself; it posts show (what 1) or clear (what 0) messages to a Handler, which updates the view
 * on the thread that created the controller. The enabled flag, set by show and cleared by hide and
 * reset, gates both the polling and the handler. bindViews must run before show, hide, reset or
 * the first timer tick, because each of them uses the view or the player control it stores.
 */
package com.privetix.aipaibase.video.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.video.domain.entity.CaptionInfo;
import com.privetix.base.log.Logger;
import com.privetix.playerpage.view.component.cleanView.playerControl.CustomPlayerControlLayout;
import com.welretra.kit.net.UrlDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CaptionController
{
    /**
     * Filled by parseCaptions and kept sorted by start time; the lookup in displayCurrentCaption
     * relies on that order.
     */
    private ArrayList<CaptionInfo> captionList;
    private TextView captionView;

    private CustomPlayerControlLayout playerControl;
    /**
     * Created only after a parse yields at least one caption, so it stays null until then;
     * stopTimer tolerates that.
     */
    private Timer timer;

    // 当前是否应显示弹幕
    private boolean enabled;

    /**
     * Uses the no-argument constructor, so messages are delivered on the looper of the thread that
     * constructs this controller; timer ticks reach the view only through here.
     */
    @SuppressLint("HandlerLeak")
    private Handler captionHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            Logger.log("captionHandler handleMessage");
            // A message queued before hide or reset is dropped here rather than redrawing a
            // caption that was turned off.
            if (!enabled)
            {
                return;
            }
            switch (msg.what)
            {
                case 0: // 清除弹幕
                    captionView.setVisibility(View.GONE);
                    captionView.setText("");
                    break;

                case 1: // 显示弹幕
                    captionView.setVisibility(View.VISIBLE);
                    // msg.obj carries text that displayCurrentCaption has already passed through
                    // CaptionTextFormatter.
                    captionView.setText(msg.obj.toString());
                    break;
            }
        }
    };


    /**
     * Must be called before anything else touches captionView or playerControl, since both are
     * used without null checks.
     */
    public void bindViews(Activity activity, CustomPlayerControlLayout playerControl)
    {
        captionView = (TextView) activity.findViewById(R.id.tv_caption_full_screen);
        this.playerControl = playerControl;
    }


    /**
     * 终止弹幕计时器
     */
    public void stopTimer()
    {
        if (timer != null)
        {
            // A cancelled Timer cannot be rescheduled; a later parse creates a new one.
            timer.cancel();
        }
    }


    /**
     * 加载弹幕
     */
    public void loadCaptions(final String url)
    {
        // Networking and XML parsing run off the calling thread; results reach the screen only
        // through the timer and the handler.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                parseCaptions(url);
            }
        }).start();
    }


    private void parseCaptions(String url)
    {
        // A null or empty url leaves any existing list and timer untouched.
        if (url == null || "".equals(url))
            return;

        Logger.log(url);

        try
        {
            URL captionURL = new URL(url);
            URLConnection connection = captionURL.openConnection();

            InputStream inputStream = connection.getInputStream();
            if (inputStream != null)
            {
                // The list is reused and cleared, so a new track replaces the old one instead of
                // adding to it.
                if (captionList == null)
                {
                    captionList = new ArrayList<>();
                } else
                {
                    captionList.clear();
                }

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // 禁止 DOCTYPE，避免解析外部实体
                try
                {
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored)
                {
                    // Fallback when the parser does not recognise the DOCTYPE feature: entity
                    // references are left unexpanded instead.
                    factory.setExpandEntityReferences(false);
                }
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.parse(inputStream);
                Element root = doc.getDocumentElement();

                NodeList nodeList = root.getElementsByTagName("sub");

                for (int i = 0; i < nodeList.getLength(); i++)
                {
                    CaptionInfo caption = new CaptionInfo();
                    Element e = (Element) nodeList.item(i);

                    // getAttribute returns an empty string for a missing attribute, so a sub
                    // without cardTime or stay throws NumberFormatException here; the outer catch
                    // then ends the whole parse with the captions read so far and no timer
                    // started.
                    double time = Double.valueOf(e.getAttribute("cardTime"));
                    double stay = Double.valueOf(e.getAttribute("stay"));

                    // A caption that starts before zero is dropped if it also ends by zero
                    // (cardTime -3 with stay 2 ends at -1); otherwise its start is moved to 0.
                    if (time < 0)
                    {
                        if (time + stay <= 0)
                            continue;
                        else
                        {
                            time = 0;
                            stay += time;
                        }
                    }

                    caption.setTime(time);
                    caption.setStay(stay);
                    caption.setColor(e.getAttribute("color"));

                    String text = e.getAttribute("text");
                    String filter = e.getAttribute("filter");

                    // Captions marked fl_android are decoded with Uri.decode first and then again
                    // by UrlDecoder; all others get only the UrlDecoder pass.
                    if (filter.equals("fl_android"))
                    {
                        text = Uri.decode(text);
                    }
                    caption.setText(UrlDecoder.decode(text));

                    captionList.add(caption);
                }

                if (captionList != null && captionList.size() > 0)
                {
                    // Sorts ascending by start time so the interval search in
                    // displayCurrentCaption can compare each caption with the next one.
                    Collections.sort(captionList, new Comparator()
                    {
                        @Override
                        public int compare(Object arg0, Object arg1)
                        {
                            return compareByTime((CaptionInfo) arg0,
                                    (CaptionInfo) arg1);
                        }

                        public int compareByTime(CaptionInfo item1, CaptionInfo item2)
                        {
                            return (int) (item1.getTime() - item2.getTime());
                        }
                    });

                    timer = new Timer();
                    // The first tick runs at once, then one every 200 ms on the Timer's own
                    // thread.
                    timer.schedule(new CaptionTimerTask(), 0, 200);
                }
            }
        } catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        } catch (SAXException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 显示弹幕
     */
    public void show()
    {
        // Makes the view visible only if it already holds text; otherwise the next timer tick
        // fills it.
        enabled = true;
        if (!TextUtils.isEmpty(captionView.getText()))
        {
            captionView.setVisibility(View.VISIBLE);
        } else
        {
            captionView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏弹幕
     */
    public void hide()
    {
        // Drops queued show messages; pending clear messages stay queued.
        captionHandler.removeMessages(1);
        enabled = false;
        captionView.setVisibility(View.GONE);
    }

    /**
     * 重置弹幕
     */
    public void reset()
    {
        enabled = false;
        // Passing null removes every pending message, so no queued caption can appear after the
        // reset.
        captionHandler.removeCallbacksAndMessages(null);
        stopTimer();
        captionView.setText("");
        captionView.setVisibility(View.GONE);

        if (captionList != null && captionList.size() > 0)
        {
            captionList.clear();
        }
    }


    private class CaptionTimerTask extends TimerTask
    {
        @Override
        public void run()
        {
            if (enabled)
            {
                displayCurrentCaption();
            }
        }
    }

    private void displayCurrentCaption()
    {
        // Nothing changes while paused or without a player, so the last caption stays as it was.
        if (playerControl.getPlayerProxy() == null || !playerControl.getPlayerProxy().getIsPlaying())
        {
            return;
        }
        Logger.log("displayCurrentCaption");
        int currentPosition = playerControl.getPlayerProxy().getCurrentPosition();
        int duration = playerControl.getPlayerProxy().getDuration();

        // Player position and duration are divided by 1000 before being compared with caption
        // times.
        int currentPosition_ms = currentPosition / 1000;
        int duration_ms = duration / 1000;
        int tem = 0;

        // Finds the caption whose start is at or before the position and whose successor starts
        // after it. With starts 2, 5 and 9, a position of 6 stops at index 1, a position of 10
        // reaches the last index, which is taken without a check, and a position below 2 yields
        // -1. Past the duration the search is skipped and index 0 is used; an empty list also
        // leaves 0, which fails the bounds test below.
        if (currentPosition_ms <= duration_ms)
        {
            for (int i = 0; i < captionList.size(); ++i)
            {
                if (currentPosition_ms < captionList.get(0).getTime())
                {
                    tem = -1;
                    break;
                }
                if (i < captionList.size() - 1)
                {
                    if ((currentPosition_ms >= captionList.get(i).getTime()) &&
                            (currentPosition_ms < captionList.get(i + 1).getTime()))
                    {
                        tem = i;
                        break;
                    }
                } else
                {
                    tem = i;
                }
            }
        }

        if (tem != -1 && tem >= 0 && tem < captionList.size())
        {
            Message message = new Message();
            message.obj = CaptionTextFormatter.format(captionList.get(tem).getText());

            // Shows the chosen caption while the position is before start plus stay and clears it
            // otherwise; with start 5 and stay 3, a position of 6 shows it and a position of 8
            // clears it.
            if (currentPosition_ms >= captionList.get(tem).getTime())
            {

                double endTime = captionList.get(tem).getTime() + captionList.get(tem).getStay();
                if (currentPosition_ms < endTime)
                {
                    message.what = 1;
                } else
                {
                    message.what = 0;
                }
            } else
            {
                message.what = 0;
            }


            captionHandler.sendMessage(message);
        }
    }

}
