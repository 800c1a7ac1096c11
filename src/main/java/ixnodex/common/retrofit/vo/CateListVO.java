package ixnodex.common.retrofit.vo;

/**
 * Gson-mapped category list answer: the app reads only its result code and message.
 */
public class CateListVO extends ResultVO {
}
