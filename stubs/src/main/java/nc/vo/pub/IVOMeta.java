package nc.vo.pub;

/**
 * 平台替身：VO 元数据标记接口
 */
public interface IVOMeta {
}
