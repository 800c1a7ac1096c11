package ixnodex.common.retrofit.vo;

/**
 * Gson-mapped QQ login answer: the app reads only its result code and message.
 */
public class QQLoginVO extends ResultVO {
}
