/*
 * Reads tag definitions and tag values from two tables through raw SQL run by BasePeer, and turns
 * each Village Record into a MetaTag or a Tag entity. Each query string is built by concatenation,
 * and every caller value passes through escapeSql before it is placed inside quotes.
 */
package com.renvolio.turbo.core.api;

import com.renvolio.platina.op.peer.BasePeer;
import com.renvolio.turbo.core.entity.MetaTag;
import com.renvolio.turbo.core.entity.Tag;
import com.workingdogs.village.Record;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.springframework.stereotype.Service;

@Service
public class MetaDataAPIService {

    /**
     * Returns every row of the tag definition table with no filter. An empty table gives an empty
     * list, not an exception.
     */
    public List<MetaTag> getTagList() throws Exception{
        List<MetaTag> tags = new LinkedList<MetaTag>();
        StringBuffer sb = new StringBuffer("select tag_id,tag_name, cates  from platina_meta_tag_list ");
        Vector results = BasePeer.executeQuery(sb.toString());
        for (int i = 0; i < results.size(); i++) {
            Record record = (Record) results.get(i);
            MetaTag tag = new MetaTag();
            tag.setTag_id(record.getValue("tag_id").asString());
            tag.setTag_name(record.getValue("tag_name").asString());
            tag.setCates(record.getValue("cates").asString());
            tags.add(tag);
        }
        return tags;
    }

    /**
     * Only the first matching row is used, so any later rows with the same tag_id are ignored. A
     * null tag_id stays null after escapeSql, and StringBuffer appends it as the text null, so the
     * query looks for that literal value.
     */
    public MetaTag getMetaTag(String tag_id) throws Exception{
        StringBuffer sb = new StringBuffer("select tag_id,tag_name, cates  from platina_meta_tag_list where tag_id='");
        sb.append(escapeSql(tag_id)).append("'");
        Vector results = BasePeer.executeQuery(sb.toString());
        // No row means the tag is unknown, and this is reported as a plain Exception whose message
        // includes tag_id.
        if (results.size() == 0) {
            throw new Exception("标签:" + tag_id + "不存在");
        }
        Record record = (Record) results.get(0);
        MetaTag tag = new MetaTag();
        tag.setTag_id(record.getValue("tag_id").asString());
        tag.setTag_name(record.getValue("tag_name").asString());
        tag.setCates(record.getValue("cates").asString());
        return tag;
    }

    /**
     * Builds a fresh instance on each call, apart from the instance Spring creates from the
     * Service annotation. The class has no fields, so both instances behave the same.
     */
    public static MetaDataAPIService getService() {
        return new MetaDataAPIService();
    }

    public List<Tag> getTag(String domain, String tagId) throws Exception {
        // Uses the same category value that MetaTag gives cates by default.
        return getTag(domain, tagId, "默认");
    }

    public List<Tag> getTag(String domain, String tagId, String cate) throws Exception {

        // Only rows whose status is y are returned, and the tag_id, domain and tag_cate filters
        // must all match exactly.
        StringBuffer sb = new StringBuffer("select * from platina_meta_tag where status='y' and tag_id='");
        sb.append(escapeSql(tagId)).append("' and domain='").append(escapeSql(domain)).append("' and tag_cate='").append(escapeSql(cate)).append("'");
        Vector results = BasePeer.executeQuery(sb.toString());
        List<Tag> tmp = new LinkedList<Tag>();
        for (int i = 0; i < results.size(); i++) {
            Record record = (Record) results.get(i);
            Tag tag = new Tag();
            tag.setKey_id(record.getValue("key_id").asLong());
            // domain and tag_id are copied from the arguments, not read from the row, because the
            // WHERE clause already fixed them.
            tag.setDomain(domain);
            tag.setQty(record.getValue("qty").asInt());
            tag.setTag_id(tagId);
            tag.setTag_name(record.getValue("tag_name").asString());
            tag.setTag_num(record.getValue("tag_num").asString());
            tag.setCreate_time(record.getValue("create_time").asString());
            tag.setUid(record.getValue("uid").asLong());
            tag.setUname(record.getValue("uname").asString());
            tag.setStatus(record.getValue("status").asString());
            tag.setTag_cate(record.getValue("tag_cate").asString());
            tag.setSys(record.getValue("sys").asString());
            tmp.add(tag);
        }
        return tmp;

    }

    // doubles single quotes so a value cannot leave its SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
