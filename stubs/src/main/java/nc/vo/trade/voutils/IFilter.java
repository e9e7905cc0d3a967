package nc.vo.trade.voutils;

/**
 * 平台替身：对象过滤器
 */
public interface IFilter {
	boolean accept(Object obj);
}
