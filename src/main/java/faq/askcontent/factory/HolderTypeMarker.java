package faq.askcontent.factory;

/**
 * 多type布局工厂的标记接口
 */
public interface HolderTypeMarker {

}
