// 资讯、找产品页面用的小样本数据（与 stubs/backend/catalogue.json 的行业、产品、公司一致）
var INDUSTRIES = [
 {
  "code": "1001",
  "name": "五金工具",
  "desc": "扳手 螺丝刀 量具"
 },
 {
  "code": "1002",
  "name": "建材",
  "desc": "瓷砖 涂料"
 },
 {
  "code": "1003",
  "name": "化工",
  "desc": "溶剂 助剂"
 },
 {
  "code": "1004",
  "name": "机械设备",
  "desc": "泵 阀门"
 },
 {
  "code": "1005",
  "name": "电子元器件",
  "desc": "电阻 连接器"
 }
];
var PRODUCTS = [
 {
  "id": "30000001",
  "title": "铬钒钢内六角扳手套装 9件套",
  "price": "38.00",
  "unit": "套",
  "industry": "1001",
  "keywords": "内六角 扳手套装",
  "images": 3,
  "company": "gangdun",
  "corname": "深圳钢盾五金工具有限公司",
  "tel": "0755-27000001",
  "zone": "中国:广东省:深圳市"
 },
 {
  "id": "30000002",
  "title": "双头呆扳手 8-10mm",
  "price": "6.50",
  "unit": "把",
  "industry": "1001",
  "keywords": "呆扳手 开口扳手",
  "images": 2,
  "company": "gangdun",
  "corname": "深圳钢盾五金工具有限公司",
  "tel": "0755-27000001",
  "zone": "中国:广东省:深圳市"
 },
 {
  "id": "30000003",
  "title": "十字螺丝刀 PH2",
  "price": "4.20",
  "unit": "把",
  "industry": "1001",
  "keywords": "螺丝刀 起子",
  "images": 2,
  "company": "gangdun",
  "corname": "深圳钢盾五金工具有限公司",
  "tel": "0755-27000001",
  "zone": "中国:广东省:深圳市"
 },
 {
  "id": "30000004",
  "title": "数显游标卡尺 0-150mm",
  "price": "89.00",
  "unit": "把",
  "industry": "1001",
  "keywords": "卡尺 量具",
  "images": 2,
  "company": "gangdun",
  "corname": "深圳钢盾五金工具有限公司",
  "tel": "0755-27000001",
  "zone": "中国:广东省:深圳市"
 },
 {
  "id": "30000011",
  "title": "仿古瓷砖 600x600",
  "price": "45.00",
  "unit": "平方米",
  "industry": "1002",
  "keywords": "瓷砖 地砖",
  "images": 2,
  "company": "hengzhu",
  "corname": "北京恒筑建材有限公司",
  "tel": "010-87000002",
  "zone": "中国:北京市:北京市"
 },
 {
  "id": "30000012",
  "title": "抛光砖 800x800",
  "price": "0",
  "unit": "平方米",
  "industry": "1002",
  "keywords": "瓷砖 抛光砖",
  "images": 2,
  "company": "hengzhu",
  "corname": "北京恒筑建材有限公司",
  "tel": "010-87000002",
  "zone": "中国:北京市:北京市"
 },
 {
  "id": "30000013",
  "title": "外墙乳胶漆 20L",
  "price": "260.00",
  "unit": "桶",
  "industry": "1002",
  "keywords": "涂料 乳胶漆",
  "images": 2,
  "company": "hengzhu",
  "corname": "北京恒筑建材有限公司",
  "tel": "010-87000002",
  "zone": "中国:北京市:北京市"
 },
 {
  "id": "30000021",
  "title": "工业级无水乙醇 99.5%",
  "price": "6800.00",
  "unit": "吨",
  "industry": "1003",
  "keywords": "乙醇 酒精 溶剂",
  "images": 2,
  "company": "ruisheng",
  "corname": "杭州瑞升化工有限公司",
  "tel": "0571-83000003",
  "zone": "中国:浙江省:杭州市"
 },
 {
  "id": "30000022",
  "title": "二甲苯 工业级",
  "price": "5200.00",
  "unit": "吨",
  "industry": "1003",
  "keywords": "二甲苯 溶剂",
  "images": 2,
  "company": "ruisheng",
  "corname": "杭州瑞升化工有限公司",
  "tel": "0571-83000003",
  "zone": "中国:浙江省:杭州市"
 },
 {
  "id": "30000023",
  "title": "涂料分散剂",
  "price": "28.00",
  "unit": "千克",
  "industry": "1003",
  "keywords": "分散剂 助剂 涂料",
  "images": 2,
  "company": "ruisheng",
  "corname": "杭州瑞升化工有限公司",
  "tel": "0571-83000003",
  "zone": "中国:浙江省:杭州市"
 },
 {
  "id": "30000031",
  "title": "不锈钢离心泵 2寸",
  "price": "1350.00",
  "unit": "台",
  "industry": "1004",
  "keywords": "离心泵 水泵",
  "images": 2,
  "company": "huabei",
  "corname": "沧州华北机械制造有限公司",
  "tel": "0317-2000004",
  "zone": "中国:河北省:沧州市"
 },
 {
  "id": "30000032",
  "title": "铸铁闸阀 DN100",
  "price": "420.00",
  "unit": "个",
  "industry": "1004",
  "keywords": "闸阀 阀门",
  "images": 2,
  "company": "huabei",
  "corname": "沧州华北机械制造有限公司",
  "tel": "0317-2000004",
  "zone": "中国:河北省:沧州市"
 },
 {
  "id": "30000041",
  "title": "贴片电阻 0603 10K",
  "price": "0.02",
  "unit": "只",
  "industry": "1005",
  "keywords": "贴片电阻 电阻",
  "images": 2,
  "company": "lianchuang",
  "corname": "广州联创电子有限公司",
  "tel": "020-85000005",
  "zone": "中国:广东省:广州市"
 },
 {
  "id": "30000042",
  "title": "USB Type-C 连接器",
  "price": "0.85",
  "unit": "只",
  "industry": "1005",
  "keywords": "连接器 USB",
  "images": 2,
  "company": "lianchuang",
  "corname": "广州联创电子有限公司",
  "tel": "020-85000005",
  "zone": "中国:广东省:广州市"
 },
 {
  "id": "30000043",
  "title": "接线端子 5.08mm",
  "price": "3.00",
  "unit": "个",
  "industry": "1005",
  "keywords": "接线端子 端子 连接器",
  "images": 2,
  "company": "lianchuang",
  "corname": "广州联创电子有限公司",
  "tel": "020-85000005",
  "zone": "中国:广东省:广州市"
 }
];

function findProduct(id) {
    for (var i = 0; i < PRODUCTS.length; i++) {
        if (PRODUCTS[i].id == id) {
            return PRODUCTS[i];
        }
    }
    return null;
}

function productImages(p) {
    var urls = [];
    for (var n = 1; n <= p.images; n++) {
        urls.push('http://img.tradeportal.example/p/' + p.id + '_' + n + '.png');
    }
    return urls;
}

function param(name) {
    var m = new RegExp('[?&]' + name + '=([^&#]*)').exec(location.search);
    return m ? decodeURIComponent(m[1]) : '';
}

function esc(s) {
    return String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
}
