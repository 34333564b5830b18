/*
 * Remembers which hot-search words were shown today so that show-once words are not offered again
 * the same day. recordDisplay appends a title and timestamp to a JSON list kept in app settings.
 * removeShownHotWords filters a caller's list in place against that record. Both go through
 * loadDisplayedWords, which parses the stored list and drops entries not from today before
 * anything else reads it.
 */
package com.lanrito.card.refactor.search.helper;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.date.CalendarUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.refactor.search.common.model.EditorDisplayHotWord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 热搜关键字展示记录缓存
 */
public class HotWordCache {
  public static ChangeQuickRedirect changeQuickRedirect;

  public HotWordCache() {
  }

  /**
   * 去除当天已经出现过的只展示一次的热搜关键字
   */
  public static void removeShownHotWords(List<HotWord> hotWords) {
    if (!PatchProxy.proxy(new Object[]{hotWords}, (Object) null, changeQuickRedirect, true, 21346, new Class[]{List.class}, Void.TYPE).isSupported) {
      // A null or empty list needs no filtering.
      if (!CollectionUtils.isEmpty((Collection) hotWords)) {
        List displayedWords = loadDisplayedWords();
        // With no records for today, every word may still be shown, so the list is left as is.
        if (!CollectionUtils.isEmpty((Collection) displayedWords)) {
          Iterator iterator = hotWords.iterator();

          while (true) {
            HotWord hotWord;
            // These loops skip words without an attach or whose showTimes is not 1; only show-once
            // words are checked, and the method returns once the iterator runs out.
            do {
              do {
                if (!iterator.hasNext()) {
                  return;
                }

                hotWord = (HotWord) iterator.next();
              } while (hotWord.getAttach() == null);
            } while (hotWord.getAttach().getShowTimes() != 1);

            Iterator displayedIterator = displayedWords.iterator();

            while (displayedIterator.hasNext()) {
              EditorDisplayHotWord displayedWord = (EditorDisplayHotWord) displayedIterator.next();
              // A word matches when its title equals a recorded title and that record's time falls
              // on the current day.
              if (StringUtils.sameText((CharSequence) hotWord.getTitle(), (CharSequence) displayedWord.getTitleText()) && CalendarUtils.isSameDay(System.currentTimeMillis(), displayedWord.getDisplayTime())) {
                // Removing through the iterator edits the caller's list without a
                // ConcurrentModificationException; break stops after the first match.
                iterator.remove();
                break;
              }
            }
          }
        }
      }
    }
  }

  /**
   * 存储已展示的热词
   */
  public static void recordDisplay(HotWord hotWord) {
    if (!PatchProxy.proxy(new Object[]{hotWord}, (Object) null, changeQuickRedirect, true, 21347, new Class[]{HotWord.class}, Void.TYPE).isSupported) {
      if (hotWord != null) {
        // Loading here also prunes records from earlier days before the new one is appended.
        List displayedWords = loadDisplayedWords();
        if (displayedWords == null) {
          displayedWords = new ArrayList();
        }

        // No de-duplication: each display adds another entry, even for the same title.
        displayedWords.add((new EditorDisplayHotWord()).setDisplayTime(System.currentTimeMillis()).setTitleText(hotWord.getTitle()));
        // The whole list is serialized and overwrites the stored value.
        CpApp.getAppSettings().setEditorDisplayHotWords(JSON.toJSONString(displayedWords));
      }
    }
  }

  /**
   * 加载当天已展示的热词，并清除非当天的记录
   */
  private static List<EditorDisplayHotWord> loadDisplayedWords() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 21348, new Class[0], List.class);
    if (result.isSupported) {
      return (List) result.result;
    } else {
      String json = StringUtils.nullToEmpty(CpApp.getAppSettings().getEditorDisplayHotWords());

      List words;
      try {
        // Malformed stored JSON is caught and treated the same as having no records.
        words = JSON.parseArray(json, EditorDisplayHotWord.class);
      } catch (Exception e) {
        words = null;
      }

      // Returns null rather than an empty list here, so callers must null-check, as recordDisplay
      // does.
      if (CollectionUtils.isEmpty((Collection) words)) {
        return null;
      } else {
        Iterator iterator = words.iterator();

        while (iterator.hasNext()) {
          EditorDisplayHotWord word = (EditorDisplayHotWord) iterator.next();
          if (!CalendarUtils.isSameDay(System.currentTimeMillis(), word.getDisplayTime())) {
            iterator.remove();
          }
        }

        // Writes back only if something is left; when every record was stale the stored string
        // stays, and those records are parsed and dropped again on the next load.
        if (!CollectionUtils.isEmpty((Collection) words)) {
          CpApp.getAppSettings().setEditorDisplayHotWords(JSON.toJSONString(words));
        }

        // When every record was stale this is an empty list, not null.
        return words;
      }
    }
  }
}
