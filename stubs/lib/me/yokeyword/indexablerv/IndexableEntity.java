package me.yokeyword.indexablerv;

/**
 * Stand-in for the indexed-list library's entity (not served by a registry): an item that a list
 * groups under the index letter of one of its fields.
 */
public interface IndexableEntity {

    /** The text the item is indexed by. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin of the indexed text. */
    void setFieldPinyinIndexBy(String pinyin);
}
